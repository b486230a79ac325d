/*
 * Declares the calls the IM screens make on the IM service, and the Stub the service extends. A
 * screen binds, passes the returned binder to Stub.asInterface and calls the methods on the result
 * directly. Stub only attaches itself under its descriptor, so the lookup works only for a binder
 * in the same process.
 */
package com.quavavo.o2o;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quavavo.o2o.rc.model.RcGroup;

/**
 * What the IM service (RCIMServiceImpl) does for the IM screens bound to it: keep the connection,
 * join and leave groups, manage their members, and refresh group and user details. The service
 * runs in the app's process, so a bound screen gets the service's own Stub.
 */
public interface IRCIMService extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void checkConnectStatus() throws RemoteException;

    void refreshToken(String uid, String name, String avatar) throws RemoteException;

    void joinGroup(String gid, String gname) throws RemoteException;

    void addBlack(String[] uids, String gid) throws RemoteException;

    void removeFromGroup(String[] uids, String gid) throws RemoteException;

    void refreshGroupInfo(String groupId, boolean localOnly) throws RemoteException;

    void refreshUserInfo(String uid) throws RemoteException;

    void leaveGroup(String gid) throws RemoteException;

    void loadUserPermInGroup(String gid, String uid) throws RemoteException;

    void updateGroupInfo(RcGroup group) throws RemoteException;

    String getLastestMessage() throws RemoteException;

    void refreshGroupUserList(String gid) throws RemoteException;

    abstract class Stub extends Binder implements IRCIMService {
        /**
         * The key the Stub registers under and asInterface looks up; both must use the same string
         * or the lookup finds nothing.
         */
        private static final String DESCRIPTOR = "com.quavavo.o2o.IRCIMService";

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface hand
            // the same object back to a bound screen.
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind the binder a bound screen got (null when it isn't this service). */
        public static IRCIMService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process has no local interface here, so the result is null
            // rather than a proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRCIMService ? (IRCIMService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
