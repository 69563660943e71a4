/*
 * Ordered list of ServerEntry objects built from a profile's eval; getNames returns each display
 * name in list order.
 */
package net.alrolin.openvpn;

import java.util.ArrayList;
import java.util.Iterator;

public class ServerList {
  ArrayList entries = new ArrayList();

  public String[] getNames() {
    int size = entries.size();
    String[] names = new String[size];
    for (int i = 0; i < size; ++i) {
      ServerEntry s = (ServerEntry) entries.get(i);
      names[i] = s.getDisplayName();
    }
    return names;
  }

  @Override
  public String toString() {
    // Each entry is followed by a comma, so two entries give "vpn1/Main,vpn2/,".
    StringBuffer ret = new StringBuffer();
    for (Iterator it = entries.iterator(); it.hasNext(); ) {
      ServerEntry se = (ServerEntry) it.next();
      ret.append(se.toString() + ",");
    }
    return ret.toString();
  }
}
