/*
 * Logs a user in through a caller-supplied LoginHandler and grants three dotted rights to that
 * user's AppAcl. It then prints which of six rights the AppAcl holds, clears them all, and checks
 * one right again.
 */
import java.util.HashMap;
import java.util.Map;

import cn.melneria.mofang.auth.AppAcl;
import cn.melneria.mofang.auth.LoginHandler;

public class AclExample {
	public static void main(String[] args) {
		Map<String, Long> ids = new HashMap<>();
		Map<String, String> passwords = new HashMap<>();
		ids.put("alice", 7L);
		passwords.put("alice", "secret");
		// A caller's own LoginHandler: here an in-memory table; -1 for unknown credentials.
		LoginHandler handler = (username, password) -> password.equals(passwords.get(username)) ? ids.get(username) : -1;

		AppAcl acl = new AppAcl();
		// With these credentials login returns 7, so 7 becomes the user id.
		acl.setUserId(handler.login("alice", "secret"));
		acl.setAppId(1001);
		acl.setRight("2");
		acl.setRight("3.4");
		acl.setRight("5.1.1");
		System.out.println("user " + acl.getUserId() + " in app " + acl.getAppId());
		// The last three print false: 1 and 3.5 are other modules or actions, and 5.1 is the
		// parent of the granted 5.1.1.
		for (String right : new String[] { "2", "3.4", "5.1.1", "1", "3.5", "5.1" }) {
			System.out.println(right + ": " + acl.hasRight(right));
		}
		acl.clearRight();
		System.out.println("after clearRight, 2: " + acl.hasRight("2"));
	}
}
