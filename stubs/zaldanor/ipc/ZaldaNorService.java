/* Stand-in for the ZaldaNor system service: takes setPackage and registerNotifier as ServiceProxy sends them, and delivers notifications to the registered notifier. */
package zaldanor.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ZaldaNorService extends IOIfaceService.ServiceStub {
    private static final String DESCRIPTOR = "com.oppo.zaldanor.IOIfaceService";
    private static final String NOTIFIER = "com.oppo.zaldanor.IOIfaceNotifier";
    String packageName;
    IBinder notifier;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void registerNotifier(IOIfaceNotifier notifier) {
        this.notifier = notifier != null ? notifier.asBinder() : null;
    }

    @Override
    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 154:
                data.enforceInterface(DESCRIPTOR);
                this.notifier = data.readStrongBinder();
                reply.writeNoException();
                return true;
            case 155:
                data.enforceInterface(DESCRIPTOR);
                setPackage(data.readString());
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    /** Delivers info to the registered notifier as transaction 1. */
    public void deliver(String info) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(NOTIFIER);
            data.writeString(info);
            this.notifier.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
