/*
 * Binder interface for asking a remote service for a package name, an activity name and a token,
 * each returned as a string. A caller turns an IBinder into an IRemoteSSO with Stub.asInterface
 * and gets either the in-process object or a Proxy. Each Proxy method writes the descriptor token,
 * sends a fixed transaction code and reads back one string. On the service side, Stub.onTransact
 * checks the same descriptor, sends the code to the matching method and writes the result. Codes
 * 1, 2 and 3 must mean the same method on both sides.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRemoteSSO extends IInterface
{
	/* Local-side IPC implementation stub class. */
	public static abstract class Stub extends Binder implements IRemoteSSO
	{
		/**
		 * Client-side forwarder that holds only the binder its transactions go through.
		 */
		static class Proxy implements IRemoteSSO
		{
			private IBinder binder;


			Proxy(IBinder iBinder)
			{
				binder = iBinder;
			}

			@Override
			public IBinder asBinder()
			{
				return binder;
			}

			@Override
			public String getActivityName() throws RemoteException
			{
				// Both parcels are recycled in finally, so they go back to the pool even when
				// transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.sina.sso.RemoteSSO");
					binder.transact(2, _data, _reply, 0);
					// This rethrows any exception the service wrote. It must come before
					// readString, in the same order that onTransact writes its reply.
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public String getPackageName() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.sina.sso.RemoteSSO");
					binder.transact(1, _data, _reply, 0);
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public String getToken() throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.sina.sso.RemoteSSO");
					binder.transact(3, _data, _reply, 0);
					_reply.readException();
					String _result = _reply.readString();
					return _result;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		// Returns the local implementation if the binder lives in this process, otherwise a proxy.
		public static IRemoteSSO asInterface(IBinder iBinder)
		{
			// A null binder gives null rather than a proxy.
			if (iBinder == null) {
				return null;
			}
			IInterface queryLocalInterface = iBinder.queryLocalInterface("com.sina.sso.RemoteSSO");
			if (queryLocalInterface == null || !(queryLocalInterface instanceof IRemoteSSO)) {
				return new Proxy(iBinder);
			}
			return (IRemoteSSO) queryLocalInterface;
		}

		@Override
		public boolean onTransact(int id, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (id) {
				case 1:
					// Throws SecurityException if the caller's token differs from the descriptor.
					data.enforceInterface("com.sina.sso.RemoteSSO");
					String _result = getPackageName();
					reply.writeNoException();
					reply.writeString(_result);
					return true;

				case 2:
					data.enforceInterface("com.sina.sso.RemoteSSO");
					String _result2 = getActivityName();
					reply.writeNoException();
					reply.writeString(_result2);
					return true;

				case 3:
					data.enforceInterface("com.sina.sso.RemoteSSO");
					String _result3 = getToken();
					reply.writeNoException();
					reply.writeString(_result3);
					return true;

				// Descriptor query: the reply holds only the descriptor string, with no exception
				// header.
				case 1598968902:
					reply.writeString("com.sina.sso.RemoteSSO");
					return true;

				default:
					return super.onTransact(id, data, reply, flags);
			}
		}
	}


	String getActivityName() throws RemoteException;

	String getPackageName() throws RemoteException;

	String getToken() throws RemoteException;
}
