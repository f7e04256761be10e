import java.applet.Applet;
import java.util.Calendar;

import netscape.javascript.JSObject;

/**
 * class to read saved cookies and save new cookies to a
 * JavaScript enabled browser
 */

public class CookieHandler {


    /**
     * Puts a cookie to javascript enabled browser
     * and just asks the browser to take care of saving it
     *
     * @param applet - applet that handles the cookie
     * @param name - name that is used for the cookie
     * @param contents - actual data that is saved in the cookie
     */
    public static void set(Applet applet, String name, String contents){

        try {
            Calendar cal = Calendar.getInstance();
            // Each add advances the month by one, the year too from December, so the expiry lands
            // about two months ahead.
            cal.add(Calendar.MONTH, +1);
            cal.add(Calendar.MONTH, +1);
            // The date text comes from Date.toString, not the GMT form cookies normally use.
            String expString = "; expires=" + cal.getTime().toString();
            String cookieString = name + "="+ contents + expString;

            JSObject win = JSObject.getWindow(applet);
            JSObject doc = (JSObject) win.getMember("document");
            doc.setMember("cookie", cookieString);
        } catch (RuntimeException | Error e) {
            System.out.println("Cookie option not available");
        }
    }

    /**
     * reads all cookies that web browser has given applet using
     * javascript to get them
     *
     * @param a - applet that the cookies are for
     * @param key - key that is used to read the correct cookie, always named as name-parameter at set function
     * @return - actual data from the cookie
     */
    public static String get(Applet a, String key)
    {
        String cookie = getAll(a);
        String fullKey = key+"=";

        if(cookie.length() > 0){
            // First substring match wins, so a key that ends another cookie's name can match that
            // cookie instead.
            int start = cookie.indexOf(fullKey);
            if(start != -1){
                start += fullKey.length();
                int end = cookie.indexOf(";", start);
                if(end == -1)
                    end = cookie.length();
                return cookie.substring(start, end);
            }
            else
                System.out.println("Did not find cookie: "+key);
        }
        // An empty string means either no cookie or no browser access; callers cannot tell them
        // apart.
        return "";
    }

    /**
     * Reads all the cookies that can be given to the applet
     * using javascript
     *
     * @param a - applet
     * @return string containing all the cookies at that time
     */
    public static String getAll(Applet a){
        String cookie;

        try {
            JSObject win = JSObject.getWindow(a);
            JSObject doc = (JSObject) win.getMember("document");
            // A null cookie value throws NullPointerException below, which counts as no cookies.
            cookie = (String) doc.getMember("cookie");

            if(cookie.length()>0){
                return cookie;}
        } catch (RuntimeException | Error e) {
            System.out.println("Cookie option not available");
        }
        return "";
    }
}
