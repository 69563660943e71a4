package net.alrolin.openvpn;

import android.content.DialogInterface;

/**
 * Handles profile removal dialog button clicks
 */
class ProfileRemoveListener implements DialogInterface.OnClickListener {
    private final OpenVPNClient client;
    private final Profile2 session;
    private final String profileName;

    ProfileRemoveListener(OpenVPNClient client, Profile2 session, String profileName) {
        this.client = client;
        this.session = session;
        this.profileName = profileName;
    }

    /**
     * Only the positive button removes anything. Without a session, nothing is removed or
     * reloaded.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (session != null) {
                    // Remove, save, then reload, so the reloaded list reflects the saved removal.
                    session.remove(profileName);
                    session.save();

                    client.reloadProfiles(false);
                }
                break;
        }
    }
}
