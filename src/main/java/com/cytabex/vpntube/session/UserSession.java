/*
 * Exposes the current user as a User built from the GUID that IdentityManager stores. Each getUser
 * call reads the GUID again, so before init it holds whatever getGuid returns at that point.
 */
package com.cytabex.vpntube.session;

import com.cytabex.vpntube.identity.IdentityManager;

/** The user of this device, known by the device's GUID. */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return new User(IdentityManager.getInstance().getGuid());
    }

    public static final class User {
        public final String guid;

        User(String guid) {
            this.guid = guid;
        }
    }
}
