// Stand-in for the browser that hosts the applet: takes its <param>s as name=value arguments, prints
// the documents it is asked to show, and shows the applet in a window.
import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.InputStream;
import java.net.URL;
import java.util.*;

public class AppletViewer implements AppletStub, AppletContext {
	HashMap<String, String> params = new HashMap<String, String>();
	ATimePicker applet = new ATimePicker();

	public AppletViewer(String... args) {
		for(String arg : args)
			params.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
		applet.setStub(this);
		applet.init();
		applet.start();
		Frame frame = new Frame("ATimePicker");
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(applet);
		frame.setSize(700, 120);
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		new AppletViewer(args);
	}

	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
	public boolean isActive() { return true; }
	/**
	 * Returns null where a browser gives the page URL, so any document base read here is null.
	 */
	public URL getDocumentBase() { return null; }
	public URL getCodeBase() { return null; }
	/**
	 * Ignores resize requests.
	 */
	public void appletResize(int width, int height) {}
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return null; }
	public void showStatus(String status) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }
}
