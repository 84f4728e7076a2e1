package standin;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's keystore (the platform's "AndroidKeyStore" provider, whose keys live in the phone's
 * secure hardware): a JCA provider under that name. Its RSA KeyPairGenerator, initialised with a KeyGenParameterSpec,
 * has the JDK's own RSA generator make the key pair and keeps it in memory under the spec's alias; its KeyStore gives
 * an alias's private key and a certificate that carries its public key, lists and deletes aliases. The JDK's Cipher
 * works with these keys. Only what the program calls: the KeyStore's other operations are refused.
 */
public final class AndroidKeyStore extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** RSA keys are this long when the spec names no size, as on the device. */
    private static final int DEFAULT_RSA_SIZE = 2048;

    private final Map<String, KeyPair> keys = new ConcurrentHashMap<>();

    public AndroidKeyStore() {
        super(NAME, "1.0", "Stand-in for the device's keystore");
        putService(new Service(this, "KeyPairGenerator", "RSA", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator(keys);
            }
        });
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(keys);
            }
        });
    }

    /**
     * Installs an empty keystore in the place of any earlier one under the name, so that the JVM holds one, this
     * device's (each Robolectric sandbox has its own KeyGenParameterSpec class, which the generator reads).
     */
    public static void install() {
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStore());
    }

    /** Makes an RSA key pair for a KeyGenParameterSpec's alias and keeps it under that alias. */
    public static final class Generator extends KeyPairGeneratorSpi {

        private final Map<String, KeyPair> keys;
        private KeyGenParameterSpec spec;

        Generator(Map<String, KeyPair> keys) {
            this.keys = keys;
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("The keystore makes keys for a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("The keystore makes keys for a KeyGenParameterSpec");
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialised with a KeyGenParameterSpec");
            }
            try {
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : DEFAULT_RSA_SIZE);
                KeyPair pair = rsa.generateKeyPair();
                keys.put(spec.getKeystoreAlias(), pair);
                return pair;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The keystore's entries: an alias's private key and the certificate of its public key. */
    public static final class Store extends KeyStoreSpi {

        private final Map<String, KeyPair> keys;

        Store(Map<String, KeyPair> keys) {
            this.keys = keys;
        }

        /** The keys stay in the device: there is nothing to read. */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(new ArrayList<>(keys.keySet()));
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = keys.get(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = keys.get(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public int engineSize() {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }
    }

    /** A certificate that carries a public key and nothing else: it has no encoding and verifies nothing. */
    static final class KeyCertificate extends Certificate {

        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }

        @Override
        public byte[] getEncoded() throws CertificateEncodingException {
            throw new CertificateEncodingException("The keystore stand-in's certificate only carries the key");
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException("Not on the keystore stand-in");
        }

        @Override
        public String toString() {
            return "Certificate of a " + key.getAlgorithm() + " key";
        }
    }
}
