/*
 * Orders profiles for ProfileList.sortByName by case-sensitive String.compareTo on their names, so
 * "Zeta" sorts before "alpha".
 */
package net.alrolin.openvpn;

import java.util.Comparator;

class ProfileNameComparator implements Comparator {
  private final ProfileList list;

  ProfileNameComparator(ProfileList list) {
    this.list = list;
  }

  public int compareByName(Profile s1, Profile s2) {
    return s1.name.compareTo(s2.name);
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareByName((Profile) o1, (Profile) o2);
  }
}
