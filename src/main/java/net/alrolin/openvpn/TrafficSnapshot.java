/*
 * Mutable byte and packet counters for each direction, all starting at zero.
 */
package net.alrolin.openvpn;

public class TrafficSnapshot
{
  public long bytesIn = 0;
  public long bytesOut = 0;
  public int packetsIn = 0;
  public int packetsOut = 0;
};
