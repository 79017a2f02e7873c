/*
 * Checks the zaldanor.ipc binder pair in-process under Robolectric. A client obtained through
 * asInterface calls the service, and the service's deliver reaches a registered notifier. The
 * notifier adds each notification to received; JUnit makes a new instance for each test, so
 * received starts empty. The last test calls the notifier's transact directly to check its
 * descriptor reply and its refusal of a parcel that carries another interface token.
 */
package zaldanor.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZaldaNorIpcTest {
    private final List<String> received = new ArrayList<>();
    private final IOIfaceNotifier.NotifierStub notifier = new IOIfaceNotifier.NotifierStub() {
        @Override
        public void onNotify(String info) {
            received.add(info);
        }
    };

    @Test
    public void clientReachesServiceAndNotificationReachesNotifier() throws RemoteException {
        ZaldaNorService service = new ZaldaNorService();
        // The plain service has no attached local interface, so asInterface wraps it and these
        // calls go through transact as parcels.
        IOIfaceService client = IOIfaceService.ServiceStub.asInterface(service);
        client.setPackage("com.example.app");
        client.registerNotifier(notifier);
        service.deliver("ready");
        // setPackage must have set the service's packageName field.
        assertEquals("com.example.app", service.packageName);
        assertEquals(Collections.singletonList("ready"), received);
    }

    @Test
    public void asInterfaceGivesNullOrTheLocalBinderItself() {
        assertNull(IOIfaceService.ServiceStub.asInterface(null));
        ZaldaNorService local = new ZaldaNorService() {
            {
                // Attaching this object under the service descriptor lets asInterface find it as a
                // local interface and return it unwrapped.
                attachInterface(this, "com.oppo.zaldanor.IOIfaceService");
            }
        };
        assertSame(local, IOIfaceService.ServiceStub.asInterface(local));
    }

    @Test
    public void notifierAnswersItsDescriptorAndRefusesOtherTokens() throws RemoteException {
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no interface token in the data; the reply holds the
        // descriptor string.
        assertTrue(notifier.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        assertEquals("com.oppo.zaldanor.IOIfaceNotifier", reply.readString());
        Parcel other = Parcel.obtain();
        other.writeInterfaceToken("com.example.Other");
        other.writeString("ready");
        Parcel refused = Parcel.obtain();
        // Transaction 1 with a foreign token: the refusal comes back as an exception written to
        // the reply, and onNotify never runs, which the next lines check.
        notifier.transact(1, other, refused, 0);
        assertThrows(SecurityException.class, refused::readException);
        assertTrue(received.isEmpty());
    }
}
