/*
 * Holds a realm session id and a user id, and exposes only the user id.
 */
package cn.melneria.mofang.auth;

public class RealmSession {

	String realmSessionId;
	long userId;

	public long getUserId() {
		return userId;
	}

}
