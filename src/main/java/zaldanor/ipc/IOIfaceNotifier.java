/*
 * Declares a one-method binder callback and a stub that receives it: a transaction with code 1
 * carries one string, which onTransact checks against the interface token and hands to onNotify.
 */
package zaldanor.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * IOIfaceNotifier AIDL interface, through which the ZaldaNor service delivers notifications.
 */
public interface IOIfaceNotifier extends IInterface {

    /**
     * callback interface method to deliver notify event from service.
     * @param info -notify detail info.
     */
    void onNotify(String info);

    public abstract static class NotifierStub extends Binder implements IOIfaceNotifier {
        public NotifierStub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly to callers in the same process.
            this.attachInterface(this, "com.oppo.zaldanor.IOIfaceNotifier");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries with the same string that attachInterface used; any
                // unknown code falls through to Binder.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.oppo.zaldanor.IOIfaceNotifier");
                    return true;
                case 1:
                    data.enforceInterface("com.oppo.zaldanor.IOIfaceNotifier");
                    this.onNotify(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
