/*
 * Checks AppAcl grant and lookup rules, where rights are dotted paths of one to three numbers or
 * the matching int arguments.
 */
package cn.melneria.mofang.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppAclTest {

	@Test
	public void grantThenCheckInEachNotation() {
		AppAcl acl = new AppAcl();
		acl.setRight("2");
		acl.setRight("3.4");
		// The int form names the same right as "5.1.1", so the string lookup below finds it.
		acl.setRight(5, 1, 1);
		assertTrue(acl.hasRight(2));
		assertTrue(acl.hasRight("3.4"));
		assertTrue(acl.hasRight("5.1.1"));
		assertFalse(acl.hasRight("1"));
		assertFalse(acl.hasRight(3, 5));
		assertFalse(acl.hasRight("5.1.2"));
	}

	@Test
	public void moduleZeroGrantsEveryModule() {
		AppAcl acl = new AppAcl();
		// Module 0 acts as a wildcard, so any path of any depth passes.
		acl.setRight(0);
		assertTrue(acl.hasRight("1"));
		assertTrue(acl.hasRight("5.10.15"));
	}

	@Test
	public void clearRightRemovesGrants() {
		AppAcl acl = new AppAcl();
		acl.setRight("2");
		acl.setRight("5.1.1");
		acl.clearRight();
		assertFalse(acl.hasRight("2"));
		assertFalse(acl.hasRight("5.1.1"));
	}

	@Test
	public void moduleGrantCoversItsActionsOnly() {
		AppAcl acl = new AppAcl();
		acl.setRight("2");
		// A one-level grant covers every deeper path under it, but no other module.
		assertTrue(acl.hasRight("2.1"));
		assertTrue(acl.hasRight("2.10.3"));
		assertFalse(acl.hasRight("1"));
		assertFalse(acl.hasRight("1.10"));
		assertFalse(acl.hasRight("3.1"));
	}

	@Test
	public void flagGrantSetsOnlyThatFlag() {
		AppAcl acl = new AppAcl();
		acl.setRight("5.1.1");
		// A three-level grant covers neither its parents nor its siblings.
		assertFalse(acl.hasRight("5.1"));
		assertFalse(acl.hasRight("5"));
		assertFalse(acl.hasRight("5.1.2"));
	}

	@Test
	public void malformedRightThrows() {
		AppAcl acl = new AppAcl();
		// Empty segments, non-numbers and a fourth level all throw, both when granting and when
		// checking.
		for (String bad : new String[] { "5..1", "x", "1.2.3.4" }) {
			assertThrows(NumberFormatException.class, () -> acl.hasRight(bad));
			assertThrows(NumberFormatException.class, () -> acl.setRight(bad));
		}
	}
}
