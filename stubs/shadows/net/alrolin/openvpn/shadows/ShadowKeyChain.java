/*
 * Stand-in for the phone's key store behind android.security.KeyChain, as a Robolectric shadow:
 * an alias's certificate chain and private key are read from a key store file on this machine
 * (PKCS12), named by the system properties keychain.file and keychain.password. It holds no key
 * or certificate of its own; an alias that is not in the file has none.
 */
package net.alrolin.openvpn.shadows;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainException;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(KeyChain.class)
public class ShadowKeyChain {
  private static KeyStore load() throws KeyChainException {
    String file = System.getProperty("keychain.file");
    try (FileInputStream in = file == null ? null : new FileInputStream(file)) {
      KeyStore store = KeyStore.getInstance("PKCS12");
      store.load(in, password());
      return store;
    } catch (IOException | GeneralSecurityException e) {
      throw new KeyChainException(e);
    }
  }

  private static char[] password() {
    return System.getProperty("keychain.password", "").toCharArray();
  }

  @Implementation
  protected static X509Certificate[] getCertificateChain(Context context, String alias) throws KeyChainException {
    try {
      Certificate[] chain = load().getCertificateChain(alias);
      return chain == null ? null : Arrays.copyOf(chain, chain.length, X509Certificate[].class);
    } catch (GeneralSecurityException e) {
      throw new KeyChainException(e);
    }
  }

  @Implementation
  protected static PrivateKey getPrivateKey(Context context, String alias) throws KeyChainException {
    try {
      return (PrivateKey) load().getKey(alias, password());
    } catch (GeneralSecurityException e) {
      throw new KeyChainException(e);
    }
  }
}
