/*
 * Decides whether the applet may run on the host its page came from. checkDomain hashes the page
 * host, and separately wildDomain, each prefixed with secretString, into lowercase MD5 hex through
 * composeMD5CheckString. It compares both hashes with the applet parameters domain_check1 to
 * domain_check10. A match on either returns true; no match, or any exception, prints a message and
 * returns false.
 */
import java.applet.Applet;

/**
 * A class for doing domain checks calculated with MD5 checksum
 * for applet clients
 */

public class DomainChecker{

    public static boolean verbose = true;
    public static String wildDomain = "AnyDevelopmentDomain";
    public static boolean checkDomain(Applet a){
        try{
            String correctCheckString = composeMD5CheckString(a.getDocumentBase().getHost());
            String wildCheckString = composeMD5CheckString(wildDomain);
            for(int i=0;i<10;i++){
                String d = a.getParameter("domain_check"+(i+1));
                // Missing parameters are skipped, so the numbering may have gaps.
                if(d==null) continue;
                if(d.equals(correctCheckString)){ return true; }
                // A wildcard match also passes, and with verbose set it prints both hash strings.
                if(d.equals(wildCheckString)){
                    if(verbose) System.out.println("WildCheckIs: "+wildCheckString);
                    if(verbose) System.out.println("CorrectNormalCheckWouldBe: "+correctCheckString);
                    return true;
                }
            }
        }catch(Exception e){System.out.println("Exception"); }
        System.out.println("Domain check failed, please provide correct check value for your domain, if you do not have it, you should not be using this game at your domain.");
        return false;
    }
    public static int unsignedByteToInt(byte b) {
        // Masking maps the signed bytes -128..-1 to 128..255, so -1 becomes 255 and prints as
        // "ff".
        return (int) b & 0xFF;
    }
    public static String secretString ="DOMAIN_CHECK_SECRET";
    private static String composeMD5CheckString(String s){
        String check = secretString+s;
        MD5 md5 = new MD5();
        // getBytes uses the platform default charset.
        md5.update(check.getBytes());
        byte[] digest = md5.digest();
        String digestString ="";
        for(int j=0;j<digest.length;j++){
            String origString = Integer.toHexString(unsignedByteToInt(digest[j]));
            // Each byte is padded to two hex digits, so 0x0a gives "0a" and a 16-byte digest
            // always yields 32 characters.
            if(origString.length()<2) origString = "0"+origString;
            digestString = digestString+origString;
        }
        return digestString;
    }
}
