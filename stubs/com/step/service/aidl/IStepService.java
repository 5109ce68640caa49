// Stand-in for the step counter library's AIDL interface (com.step.service.aidl; the library is not
// served). Written the way the AIDL tool writes it: the interface, a Stub (Binder) that the service
// returns from onBind, and a Proxy for a binder from another process.
package com.step.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Both ends of the step binder: Stub.onTransact checks the descriptor token, calls the service's
 * own getCurrentStep or setStep and writes the reply, while asInterface gives a caller in the same
 * process the Stub itself and wraps any other binder in a Proxy that packs the token and arguments
 * into a Parcel and transacts.
 */
public interface IStepService extends IInterface {

    /**
     * 今天的步数
     */
    int getCurrentStep() throws RemoteException;

    /**
     * 把今天的步数设为 step
     */
    void setStep(int step) throws RemoteException;

    abstract class Stub extends Binder implements IStepService {
        private static final String DESCRIPTOR = "com.step.service.aidl.IStepService";
        static final int TRANSACTION_getCurrentStep = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setStep = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local Stub for a binder of this process, a Proxy for any other binder; null only for a
         * null binder.
         */
        public static IStepService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IStepService) {
                return (IStepService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getCurrentStep:
                    data.enforceInterface(DESCRIPTOR);
                    int result = getCurrentStep();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_setStep:
                    data.enforceInterface(DESCRIPTOR);
                    setStep(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IStepService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getCurrentStep() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCurrentStep, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setStep(int step) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(step);
                    remote.transact(TRANSACTION_setStep, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
