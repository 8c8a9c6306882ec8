// Stand-in for the browser's netscape.javascript.JSObject: the page's window, document, forms and
// fields as named members, each there when looked up. No JavaScript engine: eval prints the script.
package netscape.javascript;

import java.applet.Applet;
import java.util.HashMap;

public class JSObject {
	static JSObject window = new JSObject("");
	String path;
	HashMap<String, Object> members = new HashMap<String, Object>();

	JSObject(String path) {
		this.path = path;
	}

	public static JSObject getWindow(Applet applet) {
		// Ignores the applet and returns one shared window, whereas a browser gives that applet's
		// own page window.
		return window;
	}

	public Object getMember(String name) {
		if(!members.containsKey(name))
			members.put(name, new JSObject(path + name + "."));
		return members.get(name);
	}

	public void setMember(String name, Object value) {
		members.put(name, value);
		System.out.println(path + name + " = " + value);
	}

	public Object eval(String script) {
		System.out.println("eval " + script);
		return null;
	}
}
