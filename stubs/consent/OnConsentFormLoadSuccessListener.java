// Stand-in for the consent form load listener (the UMP consent SDK), a plain stand-in: told the loaded form.
package consent;

/**
 * Told when a consent form has loaded.
 */
public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm form);
}
