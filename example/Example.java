// Example: a Play application's part, then the two calls a controller makes. Run with the library's classpath.
import monitor.Monitor;
import play.Play;
import play.libs.WS;
import play.mvc.Http;
import java.util.Properties;

public class Example {

	public static void main(String[] args) throws Exception {
		Play.configuration = new Properties();
		Play.configuration.setProperty("monitor.use", "true");
		Play.configuration.setProperty("monitor.ip", args[0]);
		Play.configuration.setProperty("monitor.project", "example");
		// WS is started before any Monitor call, as the test also does.
		new WS().onApplicationStart();
		Monitor.doing(request("/users/list", "GET", "Users", "list"));
		Monitor.doing(request("/users/save", "POST", "Users", "save"));
		Monitor.doerror(request("/users/save", "POST", "Users", "save"), "name is empty");
		// The test waits with a timeout for each post, so this pause lets the posts reach the
		// server before System.exit ends the JVM.
		Thread.sleep(3000);
		System.exit(0);
	}

	/**
	 * Fills only the fields the posted form uses: url as href, method, controller and action.
	 */
	static Http.Request request(String url, String method, String controller, String action) {
		Http.Request request = new Http.Request();
		request.url = url;
		request.method = method;
		request.controller = controller;
		request.actionMethod = action;
		return request;
	}

}
