/*
 * Builds each picker through an AppletViewer from param strings and feeds it synthetic mouse
 * events. It then compares what the applet prints, captured from standard output, with the
 * expected text.
 */
import static java.awt.event.MouseEvent.*;
import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.io.*;
import org.junit.*;

public class ATimePickerTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	PrintStream stdout = System.out;

	@Before
	public void capture() { System.setOut(new PrintStream(out, true)); }

	@After
	public void restore() { System.setOut(stdout); }

	static void mouse(TimePicker tp, int id, int x, int y) {
		tp.dispatchEvent(new MouseEvent(tp, id, 0, 0, x, y, 1, false));
	}

	static void click(TimePicker tp, int x, int y) {
		mouse(tp, MOUSE_PRESSED, x, y);
		mouse(tp, MOUSE_RELEASED, x, y);
	}

	// The pixel of a time on the default scale, 8 to 19.
	static int at(TimePicker tp, int hour, int minute) {
		// 660 is 11 hours of minutes, so this inverts TimePicker.x for that scale only.
		return ((hour - 8) * 60 + minute) * tp.getWidth() / 660;
	}

	String pick(String... params) {
		TimePicker tp = new AppletViewer(params).applet.tp;
		// y 60 lies below the 20-pixel watch strip, so the press picks a time rather than firing
		// the action.
		click(tp, at(tp, 9, 10), 60);
		return out.toString();
	}

	@Test
	public void modes() {
		// 9:10 rounds to the default 15-minute step as 9:15. In mono mode the span is empty, so
		// the duration prints 0:00.
		assertEquals("document.p.a.value = 9:15\ndocument.p.b.value = 9:15-0:00\n",
			pick("form=p", "field1=a", "format1=H:M", "field2=b", "format2=h:m-D:d"));
		out.reset();
		assertEquals("showDocument http://localhost/b?9:15 _self\n", pick("URL=1", "field1=http://localhost/b", "format1=H:M"));
		out.reset();
		assertEquals("eval f()\n", pick("jvf=f()"));
	}

	@Test
	public void initErrors() {
		assertEquals("Error, field without format\ndocument.p.b.value = 9:15\n",
			pick("form=p", "field1=a", "field3=b", "format3=H:M"));
		assertNull(new AppletViewer("form=p", "format1=H:M").applet.tp);
		assertTrue(out.toString().endsWith("Must have at least one field\n"));
	}

	@Test
	public void roundsAndKeepsToHoursShown() {
		ATimePicker a = new AppletViewer("jvf=f()", "selint=20").applet;
		// With selint 20, 9:05 rounds down to 9:00 and 9:12 rounds up to 9:20.
		click(a.tp, at(a.tp, 9, 5), 60);
		assertEquals("9:00", a.stringFormat("H:M"));
		click(a.tp, at(a.tp, 9, 12), 60);
		assertEquals("9:20", a.stringFormat("H:M"));
		a = new AppletViewer("jvf=f()", "h1=6", "hmin=7", "h2=20", "hmax=18").applet;
		// Presses past either edge give 7:00 and 18:00, the hmin and hmax bounds, not h1 6 or h2
		// 20.
		click(a.tp, -10, 60);
		assertEquals("7:00", a.stringFormat("H:M"));
		click(a.tp, a.tp.getWidth() + 10, 60);
		assertEquals("18:00", a.stringFormat("H:M"));
		click(a.tp, a.tp.getWidth() / 2, 60);
		assertEquals("12:30", a.stringFormat("H:M"));
	}

	@Test
	public void multiPickDraggedLeft() {
		TimePicker tp = new AppletViewer("form=p", "field1=s", "format1=H:M-h:m", "field2=d", "format2=D:d", "multi=1").applet.tp;
		mouse(tp, MOUSE_PRESSED, at(tp, 12, 10), 60);
		mouse(tp, MOUSE_DRAGGED, at(tp, 9, 10), 60);
		// A drag alone reports nothing, because output comes only on release.
		assertEquals("", out.toString());
		mouse(tp, MOUSE_RELEASED, at(tp, 9, 10), 60);
		// The drag runs left from 12:10 to 9:10. Both ends round by 15, giving 9:15 to 12:15 and a
		// 3:00 duration.
		assertEquals("document.p.s.value = 9:15-12:15\ndocument.p.d.value = 3:00\n", out.toString());
	}

	@Test
	public void watchClickOpensAboutPage() {
		TimePicker tp = new AppletViewer("jvf=f()").applet.tp;
		// y 5 is inside the watch strip, so the press fires the action instead of picking.
		click(tp, 50, 5);
		assertEquals("showDocument http://applets.example _new\n", out.toString());
		tp.setWatch(false);
		// With the watch off, the same press picks a time, and the release then runs the script.
		click(tp, 50, 5);
		assertTrue(out.toString().endsWith("eval f()\n"));
	}
}
