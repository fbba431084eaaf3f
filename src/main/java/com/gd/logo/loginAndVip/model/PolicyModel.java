/*
 * Public-field reply holder with a status code, a message and a nested object whose only field is
 * a content string.
 */
package com.gd.logo.loginAndVip.model;

public class PolicyModel {
    public final static int USEREXISTCODE=1;//用户名存在
    public final static int ERRORCODE=0;
    public final static int SUCCESSCODE=200;

	public int code;
	public String msg;
	public Obj obj;
	
	public static class Obj {
		public String privContent;
	}

}
