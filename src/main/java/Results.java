import java.applet.Applet;
import java.applet.AppletContext;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;

public class Results {
	public final static int METHOD_GET 	= 	0; // scores sent via GET
	public final static int METHOD_POST = 	1; // or alternatively via POST (WARN: still experimental)
	/**
	 * Defaults to 0, which is GET.
	 */
	public static 		int method; // initially GET

	private static String composeNameValuePair(String name, int value) {
		return name + '=' + value;
	}
	
	/**
	 * Corrects the url, so that it is always absolute.
	 * @param url the hiscore url string.... Example: "http://xxxx/yyyy"
	 * @return the url, prefixed with the code base when it was relative
	 */
	 private static String getFixedHiscoreUrl(Applet applet, String url) {
		// Anything not starting with http, file or / gets the code base prepended. For example,
		// "hs.php" becomes codeBase + "hs.php".
		if (!(url.startsWith("http") || url.startsWith("file") || url.startsWith("/")))
			url = applet.getCodeBase() + url;
		return url;
	}

	public static void showResultScreen(Applet applet, String params) {
		String url = applet.getParameter("result_url");
		
		// No hiscore if this is the case
		if(url.equals("NO_HISCORE")) return;
			
		url = getFixedHiscoreUrl(applet, url);

		URL theURL = null;
		try {
			theURL = new URL(url + params);
			applet.getAppletContext().showDocument(theURL, applet.getParameter("target_frame"));
		} catch (Exception exc) {
			exc.printStackTrace(System.out);
		}
	}
	
	public static void sendResults(Applet applet, int[] scores, int total, String secretGameKey){
		sendResults(applet,scores,total,secretGameKey,null);
	}
	

	public static void sendResults(Applet applet, int[] scores, int total, String secretGameKey, String additionalData) {
		String params = "";
		String url = applet.getParameter("result_url");
		
		// No hiscore if this is the case
		if(url.equals("NO_HISCORE")) return;
		
		url = getFixedHiscoreUrl(applet, url);
		
		AppletContext ctx = applet.getAppletContext();
		URL theURL;

		try {
			// Scores 5 and 7 with total 12 give "?item_1=5&item_2=7&item_total=12&check=<hex>".
			// additionalData is appended as is, so it must already be in name=value form.
			params = "?";
            for(int i = 0; i < scores.length; i++)
                params += composeNameValuePair("item_"+(i+1), scores[i]) + "&";
			params += composeNameValuePair("item_total", total)			+ '&';
			// The hash input is the total, then each score, then the key, with no separators:
			// "1257" + key for the example above.
			String gameCheck = composeMD5CheckString(scores, total, secretGameKey);
			params += "check=" + gameCheck;
			// Append additional data when available
			if(additionalData!=null)
				params += '&' + additionalData;
			
			if(method == METHOD_GET) {
			// scores sent via http GET
				theURL = new URL(url + params);
				ctx.showDocument(theURL, applet.getParameter("target_frame"));
			} else {
			// scores sent via http POST. Still experimental.
				// The form body has no leading '?'
				String encodedData = params.substring(1);
				URL u = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) u.openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.connect();
				OutputStream os = conn.getOutputStream();
				Writer w = new OutputStreamWriter(os);
				w.write(encodedData);
				w.flush();
				os.close();
				// Reads the response so the request completes.
				conn.getContent();
			}

		} catch (Exception exc) {
			exc.printStackTrace(System.out);
		}
	}
	
	private static String composeMD5CheckString(int scores[], int total, String gameStaticDigest) {
		String unhashedTotalString = String.valueOf(total);
		for(int i = 0; i < scores.length; i++)
			unhashedTotalString += ""+scores[i];
		unhashedTotalString += gameStaticDigest;

		MD5 md5 = new MD5();
		md5.update(unhashedTotalString.getBytes());
		byte[] hashedBytes = md5.digest();
		String sent_result = "";
		// Each byte becomes two lowercase hex digits (0x0a gives "0a"). A 16-byte MD5 digest gives
		// 32 characters.
		for(int i=0; i<hashedBytes.length; i++) {
			String tmp_hex_string_byte = Integer.toHexString(unsignedByteToInt(hashedBytes[i]));
			if(tmp_hex_string_byte.length() < 2) tmp_hex_string_byte = "0" + tmp_hex_string_byte;
			sent_result += tmp_hex_string_byte;
		}
		return sent_result;
	}
	
	/**
	 * Maps a signed byte to 0..255, so -1 becomes 255.
	 */
	public static int unsignedByteToInt(byte b) {
	    return b & 0xFF;
	 }
}
