/*
 * Embeds a TimePicker in an applet set up from applet parameters, and reports the picked time to
 * the page whenever it changes. init reads parameters into fields, formats, hs and the mode flags,
 * then builds and wires the picker. TimeChanged then takes one output path: open a URL built from
 * the first field and format, evaluate the jvf script, or write each formatted value into a named
 * form's fields.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import netscape.javascript.JSObject;

public class ATimePicker extends Applet
	implements TimePickerListener, ActionListener { 

	TimePicker tp;
	int nfield;
	String fields[], formats[];
	String sform;
	boolean bURL;

	public ATimePicker() {
		nfield = 0;
		bURL = false;
		jvf = null;
	}

	public void init() {
		// fill fields & formats
		fields = new String[10];
		formats = new String[10];
		String s = getParameter("URL");
		if(s != null)
			bURL = true;
		jvf = getParameter("jvf");
		if(!bURL && jvf == null) { // has form ?
			sform = getParameter("form");
			if(sform == null) {
				System.out.println("Need parameter form");
			}
		}
		// Only field1 to field8 are read; nfield grows only when the matching format is non-empty,
		// so fields and formats stay aligned by index.
		for(int i = 1; i < 9; i++) {
			String s1 = getParameter("field" + i); 
			if(s1 != null && s1.length() > 0) {
				fields[nfield] = s1;
				s = getParameter("format" + i); 
				if(s != null && s.length() > 0)
					formats[nfield++] = s;
				else
					System.out.println("Error, field without format");
			}
		}
		// With no fields and no jvf, init stops before the picker is created.
		if(nfield == 0 && jvf == null) { // Error
			System.out.println("Must have at least one field");
			return;
		}
		setLayout(new BorderLayout());
		tp = new TimePicker();
		s = getParameter("multi"); 
		if(s != null)
			tp.setMonoValue(false);
		try {
			s = getParameter("selint"); 
			if(s != null) {
				tp.setSelectInterval(Integer.parseInt(s.trim()));
			}
		}
		catch(Exception e) {
			System.out.println("Parameter selint : " + e);
		}
		// Each of h1, h2, hmin and hmax overrides its default in hs; an unparsable value keeps the
		// default.
		for(int i = 0; i < 4; i++) {
			try {
				s = getParameter(shs[i]); 
				if(s != null) {
					hs[i] = Integer.parseInt(s.trim());
				}
			}
			catch(Exception e) {
				System.out.println("Parameter " + shs[i] + " : " + e);
			}
		}
		tp.setMinMax(hs[2], hs[3]);
		tp.setInterval(hs[0], hs[1]);
		s = getParameter("nowatch"); 
		if(s != null)
			tp.setWatch(false);
		s = getParameter("ampm"); 
		if(s != null)
			tp.setAMPMMode(true);
		tp.addTimePickerListener(this);
		tp.addActionListener(this);
		s = getParameter("bgcolor"); 
		if(s != null)
			tp.setBackground(new Color(Integer.parseInt(s, 16)));
		add(tp, "Center");
		repaint();
	}

        public void TimeChanged(TimePicker cw) { 
		// URL mode wins over jvf, which wins over form updates; the URL query is the first format
		// rendered.
		if(bURL) { // url
		        String ds =  stringFormat(formats[0]);
			try {
				getAppletContext().showDocument(new URL(fields[0] + "?" + ds));
			}
			catch(Exception e) {
				System.out.println("Show document " + e);
			}
			return;
		}
		if(jvf != null) {
			try {
      				JSObject win = JSObject.getWindow(this); 
				win.eval(jvf);
			}
			catch(Exception e) { System.out.println("Win.eval :" + e) ; }
			return;
		}
		for(int i = 0; i < nfield; i++)	{ // update fields
			updateField(fields[i], formats[i]);
		}
	}

	/**
	 * Pattern letters become picker values and other characters are copied; for example "H:M-h:m"
	 * with 9:05 to 10:30 gives "9:05-10:30".
	 */
	public String stringFormat(String format) {
		String ds = "";
		for(int i = 0; i < format.length(); i++) {
			switch(format.charAt(i)) {
			case 'P' :
			case 'p' :
				break;
			case 'h' :
				ds += tp.getLastHour();
				break;
			case 'H' :
				ds += tp.getFirstHour();
				break;
			case 'm' :
				String s = String.valueOf(tp.getLastMinute());
				// Minutes are zero-padded to two digits, so 5 becomes "05"; hours are not padded.
				if(s.length() < 2)
				    s = "0" + s;
				ds += s;
				break;
			case 'M' :
				s = String.valueOf(tp.getFirstMinute());
				if(s.length() < 2)
				    s = "0" + s;
				ds += s;
				break;
			case 'd' :
			 	s = String.valueOf(tp.getDurationMinute());
			 	if(s.length() < 2)
			 	    s = "0" + s;
			 	ds += s;
			 	break;
			 case 'D' :
			 	ds += tp.getDurationHour();
			 	break;
			 default :
				ds += format.charAt(i);	

			}	
		}
		return ds;
	}

	public void updateField(String field, String format) {
		String ds = "";
		// Nothing is written without a form name; prods records the step reached so the log shows
		// which lookup failed.
		if(sform != null && format != null && field != null) {
			ds =  stringFormat(format);
			String prods = "";
			try {
				prods = "win";
				JSObject win = JSObject.getWindow(this); 
				prods = "doc";
				JSObject doc = (JSObject) win.getMember("document");
				prods = "form" + sform;
				JSObject form = (JSObject) doc.getMember(sform);
				prods = "field " + field;
				JSObject fd = (JSObject) form.getMember(field);
				prods = "field.setMember";
				fd.setMember("value",ds);
			}
			catch(Exception e) { System.out.println("TimeChanged,"+prods+":"+e) ; }
		}
	}

	public void actionPerformed(ActionEvent e) { 
		try { 
			getAppletContext().showDocument(new URL("http://applets.example"), "_new");
		} 
		catch (Exception error) {}
	}

	/**
	 * Defaults for h1, h2, hmin and hmax, in the same order as shs.
	 */
	int []hs = { 8, 19, 0, 24 };
	String []shs = { "h1", "h2", "hmin", "hmax" };
	String jvf;
}
