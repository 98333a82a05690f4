/*
 * Runs an embedded Tomcat serving a directory as the root webapp; main serves "example" on the
 * given port or 8080 and blocks.
 */
package com.cj.sorted;

import java.io.File;

import org.apache.catalina.startup.Tomcat;

public class server {

	public static Tomcat start(String docBase, int port) throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
		tomcat.setPort(port);
		// Creates the default connector so the port takes effect.
		tomcat.getConnector();
		tomcat.addWebapp("", new File(docBase).getAbsolutePath()).setParentClassLoader(server.class.getClassLoader());
		tomcat.start();
		return tomcat;
	}

	public static void main(String[] args) throws Exception {
		start("example", args.length > 0 ? Integer.parseInt(args[0]) : 8080).getServer().await();
	}
}
