/*
 * Stores one user's permissions for one app as bit flags in an int array: slot 0 holds one bit per
 * module, and each later slot holds the flag bits of one module/action pair. setRight grants
 * rights and hasRight tests them, either by numbers or by a dotted string of the form "module",
 * "module.action" or "module.action.flag".
 */
package cn.melneria.mofang.auth;

import java.util.Arrays;

public class AppAcl {
	long userId;
	long appId;

	// acls[0] 按位记录模块；acls[(module - 1) * 10 + action] 按位记录该 Action 的 Flag
	int[] acls = new int[51];

	public long getAppId() {
		return appId;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	/**
	 * Module N tests bit N of acls[0], so module 1 reads bit 1.
	 */
	public boolean hasRight(int module) {
		return getBit(acls[0], module);
	}

	/**
	 * Bit 0 of an action slot means the action itself is granted. For example, module 5, action 1
	 * reads acls[(5-1)*10+1] = acls[41].
	 */
	public boolean hasRight(int module, int action) {
		return getBit(acls[(module - 1) * 10 + action], 0);
	}

	public boolean hasRight(int module, int action, int flag) {
		return getBit(acls[(module - 1) * 10 + action], flag);
	}

	/**
	 * parseInt throws NumberFormatException on an empty or non-numeric part. For example, "1..2"
	 * yields an empty action.
	 */
	public boolean hasRight(String function) {
		// 如：1 代表 Module = 1
		// 1.2 代表 Module = 1、Action = 2
		// 5.1.1 代表 Module = 5、Action = 1、Flag = 1
		int pos = function.indexOf('.');
		if (pos == -1) {
			int module = Integer.parseInt(function);
			return hasRight(module);
		} else {
			int pos2 = function.indexOf('.', pos + 1);
			if (pos2 == -1) {
				int module = Integer.parseInt(function.substring(0, pos));
				int action = Integer.parseInt(function.substring(pos + 1));
				return hasRight(module, action);
			} else {
				int module = Integer.parseInt(function.substring(0, pos));
				int action = Integer.parseInt(function.substring(pos + 1, pos2));
				int flag = Integer.parseInt(function.substring(pos2 + 1));
				return hasRight(module, action, flag);
			}
		}
	}

	public void clearRight() {
		Arrays.fill(acls, 0);
	}

	public void setRight(int module) {
		// 0代表所有模块
		if (module == 0) {
			// This also fills acls[0], so module bits 0–15 and flags 0–15 of every action are set.
			Arrays.fill(acls, 0xffff);
		} else {
			acls[0] = setBit(acls[0], module);
			// The slots for actions 1–10 fit in the 51-slot array only for modules 1 to 5.
			for (int i = 1; i < 11; i++) {
				int j = (module - 1) * 10 + i;
				acls[j] = 0xffff;
			}
		}
	}

	public void setRight(int module, int action) {
		// 设置该 Action 的所有 Flag
		int i = (module - 1) * 10 + action;
		acls[i] = 0xffff;
	}

	public void setRight(int module, int action, int flag) {
		int i = (module - 1) * 10 + action;
		// ORs in one flag and keeps flags that are already granted.
		acls[i] = setBit(acls[i], flag);
	}

	public void setRight(String function) {
		int pos = function.indexOf('.');
		if (pos == -1) {// 只有模块
			int module = Integer.parseInt(function);
			setRight(module);
		} else {
			int pos2 = function.indexOf('.', pos + 1);
			if (pos2 == -1) {// 只有模块、动作
				int module = Integer.parseInt(function.substring(0, pos));
				int action = Integer.parseInt(function.substring(pos + 1));
				setRight(module, action);
			} else {
				int module = Integer.parseInt(function.substring(0, pos));
				int action = Integer.parseInt(function.substring(pos + 1, pos2));
				int flag = Integer.parseInt(function.substring(pos2 + 1));
				setRight(module, action, flag);
			}
		}
	}

	boolean getBit(int word, int pos) {
		int p = 1 << pos;
		return (word & p) > 0;
	}

	int setBit(int word, int pos) {
		return word | (1 << pos);
	}

}
