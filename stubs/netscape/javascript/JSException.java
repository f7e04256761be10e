// Stand-in for the browser's JavaScript bridge (part of the host program); not the game's code.
package netscape.javascript;

/**
 * Thrown by the bridge when the browser cannot do what the applet asks
 */
public class JSException extends RuntimeException {

    public JSException(String message) { super(message); }
}
