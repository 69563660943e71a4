/* Stand-in for the OpenVPN engine's Java API (native on a phone): a profile's server list. */
package net.alrolin.openvpn;

import java.util.ArrayList;

public class ClientAPI_ServerEntryVector extends ArrayList<ClientAPI_ServerEntry> {
}
