/*
 * Holds three read-only strings: encrypted, key and status. Nothing here decodes or uses them.
 */
package weltaTro.res;

public class AccessRes {
    private String encrypted;
    private String key;
    private String status;
    public String getEncrypted() { return encrypted; }
    public String getKey() { return key; }
    public String getStatus() { return status; }
}
