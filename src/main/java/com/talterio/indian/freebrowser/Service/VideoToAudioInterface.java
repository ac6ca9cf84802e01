/*
 * Defines the binder interface of the conversion service, with its marshalling written out by hand
 * in the usual AIDL shape. Stub.asInterface gives callers either the service's own object, when it
 * lives in their process, or a Proxy that writes each call into a Parcel and transacts it. On the
 * service side, Stub.onTransact reads the same Parcel back in the same order, calls the
 * implementation and writes the result. The transaction codes and the argument order in Proxy and
 * onTransact must stay in step; changing only one side garbles calls.
 */
package com.talterio.indian.freebrowser.Service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface to interact with VideoToAudioService.
 */
public interface VideoToAudioInterface extends IInterface {

    public abstract void startConversion(String src, String dst, String format, String qualityMode, String bitrate, int quality, int duration) throws RemoteException;
    public abstract void stop() throws RemoteException;
    /**
     * Unlike the other methods it declares no RemoteException; its Proxy swallows failures and
     * answers false.
     */
    public abstract boolean isConverting();
    public abstract String getOutputPath() throws RemoteException;

    public static abstract class Stub extends Binder implements VideoToAudioInterface {

        /**
         * Written as the interface token by every Proxy call and checked by enforceInterface in
         * onTransact, so both ends must use the same value; it also keys the local-interface
         * lookup in asInterface.
         */
        private static final String DESCRIPTOR = "mp3.converter.video.converter.service.VideoToAudioInterface";
        /**
         * onTransact dispatches on these numbers, so each method needs its own distinct code.
         */
        static final int TRANSACTION_startConversion = 1;
        static final int TRANSACTION_stop = 2;
        static final int TRANSACTION_isConverting = 3;
        static final int TRANSACTION_getOutputPath = 4;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static VideoToAudioInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Non-null only when the binder is a local Stub; calls then go straight to the object
            // without any Parcel.
            IInterface localIInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((localIInterface != null) && ((localIInterface instanceof VideoToAudioInterface))) {
                return (VideoToAudioInterface)localIInterface;
            }
            // A binder from another process is wrapped so that each call is marshalled.
            return new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with DESCRIPTOR.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case Stub.TRANSACTION_startConversion:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads five strings and then two ints, the order Proxy.startConversion writes
                    // them: src, dst, format, qualityMode, bitrate, quality, duration. Java
                    // evaluates arguments left to right, so the reads line up.
                    startConversion(data.readString(), data.readString(), data.readString(), data.readString(), data.readString(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case Stub.TRANSACTION_stop:
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isConverting:
                    data.enforceInterface(DESCRIPTOR);
                    final boolean isConverting = isConverting();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the Proxy treats any
                    // nonzero value as true.
                    reply.writeInt(isConverting ? 1 : 0);
                    return true;
                case TRANSACTION_getOutputPath:
                    data.enforceInterface(DESCRIPTOR);
                    final String result=  getOutputPath();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
            }
        }

        static final class Proxy implements VideoToAudioInterface {

            private IBinder remote;

            Proxy(final IBinder remote) {
                this.remote = remote;
            }

            public final IBinder asBinder() {
                return this.remote;
            }

            public final void startConversion(String src, String dst, String format, String qualityMode, String bitrate, int quality, int duration) throws RemoteException {
                // Both parcels come from the shared pool and go back to it in finally, even when
                // transact throws.
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    localParcel1.writeString(src);
                    localParcel1.writeString(dst);
                    localParcel1.writeString(format);
                    localParcel1.writeString(qualityMode);
                    localParcel1.writeString(bitrate);
                    localParcel1.writeInt(quality);
                    localParcel1.writeInt(duration);
                    remote.transact(Stub.TRANSACTION_startConversion, localParcel1, localParcel2, 0);
                    // Rethrows in this process an exception that the service side recorded in the
                    // reply.
                    localParcel2.readException();
                    return;
                }
                finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            public final void stop()
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                try {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_stop, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    return;
                }
                finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public final boolean isConverting() {

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                boolean result = false;

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_isConverting, data, reply, 0);
                    reply.readException();
                    result = (0 != reply.readInt());
                    reply.recycle();
                    data.recycle();
                    return result;
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    return result;
                }
            }

            @Override
            public final String getOutputPath() throws RemoteException{
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();

                try {
                    localParcel1.writeInterfaceToken(DESCRIPTOR);
                    String result;

                    remote.transact(Stub.TRANSACTION_getOutputPath, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // Read after readException, matching onTransact, which writes the no-exception
                    // marker before the string.
                    result=localParcel2.readString();
                    return result;
                }
                finally {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }
    }
}
