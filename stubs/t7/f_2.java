// Stand-in for the consent form load listener (the UMP consent SDK), a plain stand-in: told the loaded form.
package t7;

/**
 * Told when a consent form has loaded.
 */
public interface f_2 {
    void onConsentFormLoadSuccess(b_2 form);
}
