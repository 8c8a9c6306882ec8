/*
 * Turns horizontal mouse positions into minutes on a scale from hour h1 to hour h2 and keeps the
 * picked span in first and last, which paint then draws. Call setMinMax before setInterval,
 * because setInterval clamps the hours to those bounds and resets the pick. h2 must exceed h1
 * before any paint or pick, since both divide by that span.
 */
import java.awt.*;
import java.awt.event.*;
import java.util.Vector;

/**
 * A scale of hours where a press picks a time (in multi mode a drag picks a span) and a watch that
 * shows it; a click on the watch goes to the action listeners. Times are minutes from midnight.
 */
public class TimePicker extends Canvas {
	/**
	 * first and last are the picked span in minutes, and anchor is the minute a drag is measured
	 * from. min and max bound h1 and h2, the hours shown.
	 */
	int first, last, anchor, min, max = 24, h1, h2, sel = 15;
	boolean mono = true, watch = true, ampm, picking;
	Vector<TimePickerListener> listeners = new Vector<TimePickerListener>();
	ActionListener actionListener;

	public TimePicker() {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public void setMonoValue(boolean b) { mono = b; }
	public void setSelectInterval(int minutes) { sel = minutes; }
	public void setMinMax(int hmin, int hmax) { min = hmin; max = hmax; }
	public void setWatch(boolean b) { watch = b; }
	public void setAMPMMode(boolean b) { ampm = b; }
	public void addTimePickerListener(TimePickerListener l) { listeners.addElement(l); }
	public void addActionListener(ActionListener l) { actionListener = AWTEventMulticaster.add(actionListener, l); }
	public int getFirstHour() { return first / 60; }
	public int getFirstMinute() { return first % 60; }
	public int getLastHour() { return last / 60; }
	public int getLastMinute() { return last % 60; }
	public int getDurationHour() { return (last - first) / 60; }
	public int getDurationMinute() { return (last - first) % 60; }

	public void setInterval(int hfirst, int hlast) {
		h1 = Math.max(hfirst, min);
		h2 = Math.min(hlast, max);
		first = last = h1 * 60;
	}

	int top() {
		return watch ? 20 : 0;
	}

	int x(int t) {
		return (t - h1 * 60) * getWidth() / ((h2 - h1) * 60);
	}

	void pick(int x, boolean press) {
		// Example: a width of 660 over hours 8 to 19 gives one minute per pixel, so x 70 is minute
		// 550, which rounds to step 15 as 555, or 9:15.
		int t = Math.round((h1 * 60 + x * (h2 - h1) * 60f / getWidth()) / sel) * sel;
		t = Math.max(h1 * 60, Math.min(h2 * 60, t));
		// In mono mode the anchor follows every move, so first equals last. Otherwise it stays
		// where the press was and a drag to either side widens the span.
		if(press || mono)
			anchor = t;
		first = Math.min(anchor, t);
		last = Math.max(anchor, t);
		repaint();
	}

	protected void processMouseEvent(MouseEvent e) {
		if(e.getID() == MouseEvent.MOUSE_PRESSED) {
			// The strip above top is the watch. When the watch is off, top is 0 and every press
			// picks.
			if(e.getY() >= top()) {
				picking = true;
				pick(e.getX(), true);
			}
			else if(actionListener != null)
				actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "watch"));
		}
		// Only a press on the scale sets picking, so a watch click never reaches the time
		// listeners.
		if(e.getID() == MouseEvent.MOUSE_RELEASED && picking) {
			picking = false;
			for(int i = 0; i < listeners.size(); i++)
				listeners.elementAt(i).TimeChanged(this);
		}
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if(e.getID() == MouseEvent.MOUSE_DRAGGED && picking)
			pick(e.getX(), false);
	}

	String format(int t, boolean minutes) {
		// In AM/PM mode hour 0 becomes 12 and hour 13 becomes 1. Hour 24, the default max, prints
		// 12am because 24 % 24 is 0.
		String s = "" + (ampm ? (t / 60 + 11) % 12 + 1 : t / 60);
		if(minutes)
			s += (t % 60 < 10 ? ":0" : ":") + t % 60;
		return ampm ? s + (t / 60 % 24 < 12 ? "am" : "pm") : s;
	}

	public void paint(Graphics g) {
		int y = top(), w = getWidth();
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.orange);
		// A width of at least 2 keeps a single picked time visible.
		g.fillRect(x(first), y, Math.max(2, x(last) - x(first)), getHeight() - y);
		g.setColor(Color.black);
		g.drawLine(0, y, w, y);
		for(int h = h1; h <= h2; h++) {
			int x = x(h * 60);
			String s = format(h * 60, false);
			g.drawLine(x, y, x, y + 6);
			g.drawString(s, Math.max(0, Math.min(x - fm.stringWidth(s) / 2, w - fm.stringWidth(s))), y + 8 + fm.getAscent());
		}
		if(watch)
			g.drawString(format(first, true) + (mono ? "" : " - " + format(last, true)), 4, fm.getAscent() + 2);
	}
}
