/*
 * Unchecked exception thrown by ProfileList.loadFromSource for a source other than bundled or
 * imported.
 */
package net.alrolin.openvpn;

public class InvalidProfileSourceException extends RuntimeException {
}
