/*
 * Defines the client side of a binder service with two calls: registering a notifier callback and
 * sending the caller's package name. ServiceStub.asInterface returns the local object when the
 * binder lives in this process, and otherwise wraps it in a proxy that writes each call into a
 * Parcel and transacts it. The descriptor string and the codes 154 and 155 must match what the
 * remote side reads.
 */
package zaldanor.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOIfaceService extends IInterface {
    /**
     * interface uesed to install an notifier  to the service.
     *
     * @param notifier -notifier to be installed.
     */
    void registerNotifier(IOIfaceNotifier notifier) throws RemoteException;

    /** interface used to set the package name of the client. */
    void setPackage(String packageName) throws RemoteException;

    public abstract static class ServiceStub extends Binder implements IOIfaceService {
        /**
         * A null binder gives null; a local object of another type also ends up wrapped in a
         * proxy.
         */
        public static IOIfaceService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.oppo.zaldanor.IOIfaceService");
            if (iInterface != null && iInterface instanceof IOIfaceService) {
                return (IOIfaceService) iInterface;
            }
            return new ServiceProxy(obj);
        }

        private static class ServiceProxy implements IOIfaceService {
            private IBinder remote;

            ServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.oppo.zaldanor.IOIfaceService");
                    data.writeString(packageName);
                    // One-way call: there is no reply parcel, and transact returns without waiting
                    // for the service, so remote exceptions are not reported back.
                    this.remote.transact(155, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }

            }

            @Override
            public void registerNotifier(IOIfaceNotifier notifier) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.oppo.zaldanor.IOIfaceService");
                    // A null notifier is written as a null binder rather than failing.
                    IBinder iBinder = notifier != null ? notifier.asBinder() : null;
                    data.writeStrongBinder(iBinder);
                    this.remote.transact(154, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply; both parcels are
                    // recycled in finally even when it throws.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
