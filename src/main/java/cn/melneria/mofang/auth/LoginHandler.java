/*
 * Declares a single login that takes a username and password and returns a long.
 */
package cn.melneria.mofang.auth;

public interface LoginHandler {
	long login(String username,String password);
}
