/*
 * Holds an immutable pair of strings, a key and a value, and gives them accessors, equality, a
 * hash and a text form. None of these members read the fields directly; each goes through a method
 * handle linked on first use. The static initializer fills an int table, recovers string constants
 * from pieces of a file name, and turns some of them into link entries. The entries name a class,
 * a member, a type and an access kind. Each invoke helper resolves one entry through bootstrap and
 * caches the call site, or the linkage failure, in its own cell of Linkage.cells.
 */
package net.tallemex.plugin.util.chat;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Placeholder {

	private final String key;

	private final String value;

	/**
	 * Pieces cut from the file name. They are read only by initDecrypted, which sets this to null
	 * once it is done.
	 */
	private static String[] rawParts;
	/**
	 * Strings recovered at class load. Indexes are taken from the int table: index 0, 1 and 2 feed
	 * toString, index 3 is the separator bootstrap splits link entries on, and other slots feed
	 * linkStrings.
	 */
	private static String[] decrypted;
	/**
	 * Constant table that every other static step indexes into, so it has to be filled first.
	 */
	private static int[] ints;
	/**
	 * Link entries that bootstrap picks by call site name; each one is split into class, member,
	 * type and kind.
	 */
	private static String[] linkStrings;
	/**
	 * Field types that bootstrap picks by index for getter and setter entries; it holds only
	 * String.class, at slot 0.
	 */
	private static Class[] classes;

	static {
		// The order is required: each later step indexes ints, initDecrypted consumes rawParts,
		// and initLinkStrings copies from decrypted.
		initInts();
		initRawParts();
		initDecrypted();
		initLinkStrings();
	}

	public Placeholder(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Each entry is computed from lengths, shifts and XORs. Values used below: ints[0] is 1 and
	 * ints[1] is 0, so the boolean results in equals come from `ints[0] != 0` being true and
	 * `ints[1] != 0` being false.
	 */
	private static void initInts() {
		ints = new int[18];
		ints[0] = " ".length();
		ints[1] = (0xBE ^ 0x91) << " ".length() & ~((0x59 ^ 0x76) << " ".length());
		// With ^ binding looser than <<, this is 0x37 ^ (3 << 2) = 0x37 ^ 0x0C = 59, the
		// multiplier hashCode uses.
		ints[2] = 0xA3 ^ 0x94 ^ "   ".length() << (" ".length() << " ".length());
		// 6 ^ 0x2D = 43, the amount hashCode adds for a null key or value.
		ints[3] = 6 ^ 0x2D;
		// 1 << 1 = 2, which is Cipher.DECRYPT_MODE in the three decrypt methods and also the link
		// entry slot holding the type.
		ints[4] = " ".length() << " ".length();
		ints[5] = "   ".length();
		ints[6] = " ".length() << (" ".length() << " ".length());
		ints[7] = 0 ^ 5;
		ints[8] = 0x64 ^ 0x41 ^ (0x14 ^ 0x1F) << (" ".length() << " ".length());
		ints[9] = "   ".length() << " ".length();
		ints[10] = " ".length() ^ "   ".length() << " ".length();
		ints[11] = " ".length() << "   ".length();
		ints[12] = ((0x23 ^ 0x26) << (" ".length() << " ".length()) ^ (0x53 ^ 0x42)) << " ".length();
		ints[13] = 0x55 ^ 0x5E;
		ints[14] = "   ".length() << (" ".length() << " ".length());
		ints[15] = 0x1D ^ 0x10;
		ints[16] = ("   ".length() << "   ".length() ^ (0xA7 ^ 0xB8)) << " ".length();
		ints[17] = 14 + 124 - 8 + 13 ^ " ".length() << (0xB7 ^ 0xB0);
	}

	/**
	 * Reads the file name from frame ints[1] (frame 0, this method) of a fresh exception's stack
	 * trace, trims it and splits it into the parts that initDecrypted consumes. A frame with no
	 * file name would make the substring call throw.
	 */
	private static void initRawParts() {
		String fileName = new Exception().getStackTrace()[Placeholder.ints[1]].getFileName();
		Placeholder.rawParts = fileName.substring(fileName.indexOf("") + Placeholder.ints[0], fileName.lastIndexOf(""))
				.split("");
	}

	/**
	 * Fills the decrypted table from pairs of rawParts, one part as data and one as key. A decrypt
	 * failure leaves null in that slot instead of aborting class loading.
	 */
	private static void initDecrypted() {
		Placeholder.decrypted = new String[Placeholder.ints[15]];
		Placeholder.decrypted[Placeholder.ints[1]] = decryptDes(Placeholder.rawParts[Placeholder.ints[1]], Placeholder.rawParts[Placeholder.ints[0]]);
		Placeholder.decrypted[Placeholder.ints[0]] = decryptXor(Placeholder.rawParts[Placeholder.ints[4]], Placeholder.rawParts[Placeholder.ints[5]]);
		Placeholder.decrypted[Placeholder.ints[4]] = decryptXor(Placeholder.rawParts[Placeholder.ints[6]], Placeholder.rawParts[Placeholder.ints[7]]);
		// Slot ints[5] (3) holds the separator that bootstrap later splits each link entry on.
		Placeholder.decrypted[Placeholder.ints[5]] = decryptDefault(Placeholder.rawParts[Placeholder.ints[9]], Placeholder.rawParts[Placeholder.ints[10]]);
		Placeholder.decrypted[Placeholder.ints[6]] = decryptDes(Placeholder.rawParts[Placeholder.ints[11]], Placeholder.rawParts[Placeholder.ints[8]]);
		Placeholder.decrypted[Placeholder.ints[7]] = decryptAes(Placeholder.rawParts[Placeholder.ints[12]], Placeholder.rawParts[Placeholder.ints[13]]);
		Placeholder.decrypted[Placeholder.ints[9]] = decryptDes(Placeholder.rawParts[Placeholder.ints[14]], Placeholder.rawParts[Placeholder.ints[15]]);
		Placeholder.decrypted[Placeholder.ints[10]] = decryptDes(Placeholder.rawParts[Placeholder.ints[16]], Placeholder.rawParts[Placeholder.ints[17]]);
		Placeholder.decrypted[Placeholder.ints[11]] = decryptXor("", "");
		Placeholder.decrypted[Placeholder.ints[8]] = decryptDes("", "");
		Placeholder.decrypted[Placeholder.ints[12]] = decryptAes("", "");
		Placeholder.decrypted[Placeholder.ints[13]] = decryptAes("", "");
		Placeholder.decrypted[Placeholder.ints[14]] = decryptDes("", "");
		// Drops the pieces once every slot has been filled; nothing reads rawParts after this.
		Placeholder.rawParts = null;
	}

	/**
	 * The table has ints[8] = 9 slots (0x25 ^ 0x2C). Each slot gets a link entry from decrypted,
	 * so a call site named "4" resolves the entry copied from decrypted[ints[8]].
	 */
	private static void initLinkStrings() {
		Placeholder.linkStrings = new String[Placeholder.ints[8]];
		Placeholder.linkStrings[Placeholder.ints[9]] = Placeholder.decrypted[Placeholder.ints[6]];
		Placeholder.linkStrings[Placeholder.ints[0]] = Placeholder.decrypted[Placeholder.ints[7]];
		Placeholder.linkStrings[Placeholder.ints[4]] = Placeholder.decrypted[Placeholder.ints[9]];
		Placeholder.linkStrings[Placeholder.ints[5]] = Placeholder.decrypted[Placeholder.ints[10]];
		Placeholder.linkStrings[Placeholder.ints[11]] = Placeholder.decrypted[Placeholder.ints[11]];
		Placeholder.linkStrings[Placeholder.ints[6]] = Placeholder.decrypted[Placeholder.ints[8]];
		Placeholder.linkStrings[Placeholder.ints[1]] = Placeholder.decrypted[Placeholder.ints[12]];
		Placeholder.linkStrings[Placeholder.ints[7]] = Placeholder.decrypted[Placeholder.ints[13]];
		Placeholder.linkStrings[Placeholder.ints[10]] = Placeholder.decrypted[Placeholder.ints[14]];
		// One-element table (ints[0] = 1) holding String.class at index 0, the only type a field
		// entry can name.
		Placeholder.classes = new Class[Placeholder.ints[0]];
		Placeholder.classes[Placeholder.ints[1]] = String.class;
	}

	/**
	 * Base64-decodes data, reads the bytes as UTF-8 and XORs each char with the key char at the
	 * same index modulo the key length. For a 3-char key, data char 4 is XORed with key char 1.
	 */
	private static String decryptXor(String data, String key) {
		int[] state = new int[4];
		state[0] = Placeholder.ints[1];
		byte[] bytes = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
		String encoded = new String(bytes, StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		char[] dataChars = encoded.toCharArray();
		state[1] = dataChars.length;
		state[2] = Placeholder.ints[1];
		// state[2] walks the data chars and state[0] walks the key cyclically. Both start at
		// ints[1] (0) and advance together.
		while (lessThan(state[2], state[1])) {
			state[3] = dataChars[state[2]];
			sb.append((char) (state[3]
					^ keyChars[state[0] % keyChars.length]));
			state[0]++;
			state[2]++;
		}
		return String.valueOf(sb);
	}

	/**
	 * Hashes the key string, uses the digest as an AES key, and decrypts the Base64-decoded data
	 * in the default AES mode. Any failure is printed and yields null.
	 */
	private static String decryptAes(String data, String key) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Placeholder.ints[4], keySpec);
			byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as decryptAes, except the digest is cut to ints[11] (1 << 3 = 8) bytes, the DES
	 * key length, before it is used as the key.
	 */
	private static String decryptDes(String data, String key) {
		try {
			byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					Placeholder.ints[11]);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Placeholder.ints[4], keySpec);
			byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as decryptAes, except the full digest is used as the key and the algorithm comes
	 * from the given name strings.
	 */
	private static String decryptDefault(String data, String key) {
		try {
			byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Placeholder.ints[4], keySpec);
			byte[] encrypted = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
			byte[] decrypted = cipher.doFinal(encrypted);
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Small comparison helpers; equals, hashCode, decryptXor and bootstrap route their tests
	 * through these.
	 */
	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean same(Object o, Object p) {
		return o == p;
	}

	private static boolean intEquals(int o, int p) {
		return o == p;
	}

	private static boolean nonNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean lessOrEqual(int o, int p) {
		return o <= p;
	}

	private static boolean lessThan(int o, int p) {
		return o < p;
	}

	// Resolves a call site from the encoded link entry selected by the call site name
	private static CallSite bootstrap(MethodHandles.Lookup lookup, String siteName, MethodType siteType)
			throws NoSuchMethodException, IllegalAccessException {
		// Parses the site name as an index into linkStrings. Slot 0 of the split entry names the
		// class, slot 1 the member, slot 2 the descriptor or classes index, and the length of slot
		// 3 chooses the kind of handle.
		int[] kind = new int[1];
		try {
			String[] link = linkStrings[Integer.parseInt(siteName)].split(decrypted[Placeholder.ints[5]]);
			Class<?> clazz = Class.forName(link[Placeholder.ints[1]]);
			String name = link[Placeholder.ints[0]];
			MethodHandle handle = null;
			// A kind length of 2 or less means a method: 2 gives findVirtual and a shorter one
			// gives findStatic, using slot 2 as a method descriptor.
			kind[0] = link[Placeholder.ints[5]].length();
			if (lessOrEqual(kind[0], Placeholder.ints[4])) {
				MethodType type = MethodType.fromMethodDescriptorString(link[Placeholder.ints[4]],
						Placeholder.class.getClassLoader());
				if (intEquals(kind[0], Placeholder.ints[4])) {
					handle = lookup.findVirtual(clazz, name, type);
				} else {
					handle = lookup.findStatic(clazz, name, type);
				}
			} else {
				// A longer kind means a field, with its type taken from classes. Length 3 is a
				// getter, 4 (ints[6]) a static getter, 5 (ints[7]) a setter, and anything longer a
				// static setter.
				Class<?> type = classes[Integer.parseInt(link[Placeholder.ints[4]])];
				if (intEquals(kind[0], Placeholder.ints[5])) {
					handle = lookup.findGetter(clazz, name, type);
				} else if (intEquals(kind[0], Placeholder.ints[6])) {
					handle = lookup.findStaticGetter(clazz, name, type);
				} else if (intEquals(kind[0], Placeholder.ints[7])) {
					handle = lookup.findSetter(clazz, name, type);
				} else {
					handle = lookup.findStaticSetter(clazz, name, type);
				}
			}
			// A constant call site keeps the handle found on first link for every later call.
			return new ConstantCallSite(handle);
		} catch (Exception e) {
			// A null return makes Linkage.site throw a ClassCastException, which it wraps in
			// BootstrapMethodError, so the invoke helper fails instead of getting a null target.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Starts from 1 and, for the key and then the value, multiplies by 59 and adds 43 for null or
	 * the linked int result otherwise. With both null: 1*59+43 = 102, then 102*59+43 = 6061.
	 * Overflow wraps silently in int arithmetic.
	 */
	@Override
	public int hashCode() {
		int prime = Placeholder.ints[2];
		int result = 1;
		Object key = invokeGetKeyThis(this);
		result = result * Placeholder.ints[2];
		if (isNull(key)) {
			result += Placeholder.ints[3];
		} else {
			result += invokeHashCode(key);
		}
		Object value = invokeGetValueThis(this);
		result = result * Placeholder.ints[2];
		if (isNull(value)) {
			result += Placeholder.ints[3];
		} else {
			result += invokeHashCodeOf(value);
		}
		return result;
	}

	/**
	 * Identity gives true and a non-Placeholder gives false. Otherwise the linked two-argument
	 * check on (p, this) must pass, then the keys and then the values must match, with two nulls
	 * counting as a match.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result;
		if (same(o, this)) {
			result = Placeholder.ints[0] != 0;
		} else if (isZero(o instanceof Placeholder ? Placeholder.ints[0] : Placeholder.ints[1])) {
			result = Placeholder.ints[1] != 0;
		} else {
			Placeholder p = (Placeholder) o;
			// A false result from the linked check ends the comparison here, before any key or
			// value is read.
			if (isZero(invokeEquals(p, this) ? Placeholder.ints[0] : Placeholder.ints[1])) {
				result = Placeholder.ints[1] != 0;
			} else {
				Object key = invokeGetKey(this);
				Object otherKey = invokeGetKeyOf(p);
				// A mismatch is a null key facing a non-null one, or a non-null key that the
				// linked two-object test rejects; only when there is no mismatch are the values
				// compared the same way.
				if (!(isNull(key) ? nonNull(otherKey)
						: isZero(invokeSameObject(key, otherKey) ? Placeholder.ints[0] : Placeholder.ints[1]))) {
					Object value = invokeGetValueSelf(this);
					Object otherValue = invokeGetValueOther(p);
					result = !(isNull(value) ? nonNull(otherValue)
							: isZero(invokeSameValue(value, otherValue) ? Placeholder.ints[0] : Placeholder.ints[1]));
				} else {
					result = Placeholder.ints[1] != 0;
				}
			}
		}
		return result;
	}

	/**
	 * Both accessors return whatever their linked handle yields for this instance.
	 */
	public String getKey() {
		return invokeGetKeyField(this);
	}

	public String getValue() {
		return invokeGetValue(this);
	}

	/**
	 * True for any Placeholder instance, subclasses included.
	 */
	protected boolean canEqual(Object o) {
		return o instanceof Placeholder;
	}

	@Override
	public String toString() {
		// Innermost first, the builder receives decrypted[0], the linked key part, decrypted[1],
		// the linked value part and decrypted[2], then the linked handle turns it into the String
		// returned.
		return invokeToString(
				invokeAppendEnd(invokeAppendValue(invokeAppendLabel(invokeAppendKey(invokeAppend(new StringBuilder(), Placeholder.decrypted[Placeholder.ints[1]]), invokeGetKeyPart(this)), Placeholder.decrypted[Placeholder.ints[0]]), invokeGetValuePart(this)),
						Placeholder.decrypted[Placeholder.ints[4]]));
	}

	/**
	 * Pattern shared by every invoke helper: read the helper's own cell; if it is empty, link
	 * through bootstrapHandle and store the call site or the LinkageError; then run the target
	 * with invokeExact, whose type must match exactly.
	 */
	private static String invokeToString(StringBuilder sb) {
		Linkage linked = Linkage.cells.get(14);
		if (linked == null) {
			try {
				// The MethodType passed here becomes arguments[2] in Linkage.site and must equal
				// the returned target's type. Otherwise the link fails with
				// WrongMethodTypeException wrapped in BootstrapMethodError.
				linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$5()), null);
			} catch (LinkageError error) {
				// The error is cached, so this and every later call rethrow it from linked.get()
				// without linking again.
				linked = Linkage.keep(14, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(sb);
		} catch (Throwable thrown) {
			// Rethrows the target's Throwable unchanged, checked exceptions included, without
			// wrapping.
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Cell 5 holds a call site of type (Object, Object) boolean.
	 */
	private static boolean invokeSameObject(Object o, Object t) {
		Linkage linked = Linkage.cells.get(5);
		if (linked == null) {
			try {
				linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$3()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(5, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(o, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Cell 3, typed (Placeholder) String, like the other single-instance helpers, each of which
	 * has its own cell.
	 */
	private static String invokeGetKey(Placeholder o) {
		Linkage linked = Linkage.cells.get(3);
		if (linked == null) {
			try {
				linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(3, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetKeyOf(Placeholder o) {
		Linkage linked = Linkage.cells.get(4);
		if (linked == null) {
			try {
				linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(4, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetValueSelf(Placeholder o) {
		Linkage linked = Linkage.cells.get(6);
		if (linked == null) {
			try {
				linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(6, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetValueThis(Placeholder o) {
		Linkage linked = Linkage.cells.get(11);
		if (linked == null) {
			try {
				linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(11, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetValue(Placeholder o) {
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Cell 12 holds an (Object) int site; hashCode uses it for the value and uses cell 10 for the
	 * key.
	 */
	private static int invokeHashCodeOf(Object o) {
		Linkage linked = Linkage.cells.get(12);
		if (linked == null) {
			try {
				linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$4()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(12, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetKeyField(Placeholder o) {
		Linkage linked = Linkage.cells.get(13);
		if (linked == null) {
			try {
				linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(13, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetKeyThis(Placeholder o) {
		Linkage linked = Linkage.cells.get(9);
		if (linked == null) {
			try {
				linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(9, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetValueOther(Placeholder o) {
		Linkage linked = Linkage.cells.get(7);
		if (linked == null) {
			try {
				linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(7, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static int invokeHashCode(Object o) {
		Linkage linked = Linkage.cells.get(10);
		if (linked == null) {
			try {
				linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$4()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(10, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * The five builder helpers share the (StringBuilder, String) StringBuilder type but use cells
	 * 15 to 19, so each is linked on its own.
	 */
	private static StringBuilder invokeAppendEnd(StringBuilder sb, String t) {
		Linkage linked = Linkage.cells.get(15);
		if (linked == null) {
			try {
				linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$6()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(15, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder invokeAppendKey(StringBuilder sb, String t) {
		Linkage linked = Linkage.cells.get(18);
		if (linked == null) {
			try {
				linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$6()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(18, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder invokeAppend(StringBuilder sb, String t) {
		Linkage linked = Linkage.cells.get(19);
		if (linked == null) {
			try {
				linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$6()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(19, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder invokeAppendValue(StringBuilder sb, String t) {
		Linkage linked = Linkage.cells.get(16);
		if (linked == null) {
			try {
				linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$6()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(16, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static StringBuilder invokeAppendLabel(StringBuilder sb, String t) {
		Linkage linked = Linkage.cells.get(17);
		if (linked == null) {
			try {
				linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$6()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(17, null, error);
			}
		}
		try {
			return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static boolean invokeSameValue(Object o, Object t) {
		Linkage linked = Linkage.cells.get(8);
		if (linked == null) {
			try {
				linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$3()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(8, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(o, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetKeyPart(Placeholder o) {
		Linkage linked = Linkage.cells.get(20);
		if (linked == null) {
			try {
				linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(20, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	private static String invokeGetValuePart(Placeholder o) {
		Linkage linked = Linkage.cells.get(21);
		if (linked == null) {
			try {
				linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$1()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(21, null, error);
			}
		}
		try {
			return (String) ((CallSite) linked.get()).getTarget().invokeExact(o);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Cell 2 holds the (Placeholder, Object) boolean site that equals runs before comparing keys.
	 */
	private static boolean invokeEquals(Placeholder o, Object t) {
		Linkage linked = Linkage.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", type$2()), null);
			} catch (LinkageError error) {
				linked = Linkage.keep(2, null, error);
			}
		}
		try {
			return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(o, t);
		} catch (Throwable thrown) {
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Cached result of one link attempt: either a resolved object or the LinkageError that stopped
	 * it.
	 */
	private static final class Linkage {
		/**
		 * Twenty-two cells: cell 1 holds the bootstrap handle and each of the other 21 belongs to
		 * exactly one invoke helper.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<Linkage>(22);
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * Only the first writer's entry is stored; a thread that loses the race gets the stored
		 * entry back, so all threads share one result per cell.
		 */
		static Linkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}

		/**
		 * Throws the cached error each time it is called, so a failed link fails the same way on
		 * every use.
		 */
		Object get() {
			if (this.error != null) {
				throw this.error;
			}
			return this.value;
		}

		/**
		 * Calls the bootstrap with lookup, name and type. It rejects a result that is not a
		 * CallSite, or whose target type differs from the requested type, and wraps any non-Error
		 * failure in BootstrapMethodError.
		 */
		static Object site(MethodHandle bootstrap, Object ... arguments) {
			try {
				Object made = bootstrap.invokeWithArguments(arguments);
				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Requires a bootstrap taking at least two parameters with Lookup first, and passes its
		 * result through an identity handle of the class in arguments[2].
		 */
		static Object constant(MethodHandle bootstrap, Object ... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error error) {
				throw error;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Returns a LinkageError cause unchanged. Otherwise it maps the exception to
		 * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by type, defaulting to
		 * IncompatibleClassChangeError.
		 */
		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError) {
				return (LinkageError) thrown.getCause();
			}
			LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException) {
				error = new IllegalAccessError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchMethodException) {
				error = new NoSuchMethodError(thrown.getMessage());
			}
			if (thrown instanceof NoSuchFieldException) {
				error = new NoSuchFieldError(thrown.getMessage());
			}
			// Keeps the underlying cause, or the reflective exception itself when there is none,
			// for diagnosis.
			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		/**
		 * The unchecked cast lets a checked Throwable escape undeclared. The RuntimeException
		 * return type only lets callers write `throw` so the compiler sees the branch end.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}

	/**
	 * Matches bootstrap's parameters (Lookup, String, MethodType) and its CallSite result, as
	 * findStatic needs.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] parameters = new Class[] { MethodHandles.Lookup.class, String.class, MethodType.class };
		return MethodType.methodType(CallSite.class, parameters);
	}

	/**
	 * The type$ methods build the exact call site types the invoke helpers ask for; a target of
	 * any other type is rejected in Linkage.site.
	 */
	private static MethodType type$1() {
		Class<?>[] parameters = new Class[] { Placeholder.class };
		return MethodType.methodType(String.class, parameters);
	}

	private static MethodType type$2() {
		Class<?>[] parameters = new Class[] { Placeholder.class, Object.class };
		return MethodType.methodType(boolean.class, parameters);
	}

	private static MethodType type$3() {
		Class<?>[] parameters = new Class[] { Object.class, Object.class };
		return MethodType.methodType(boolean.class, parameters);
	}

	private static MethodType type$4() {
		Class<?>[] parameters = new Class[] { Object.class };
		return MethodType.methodType(int.class, parameters);
	}

	private static MethodType type$5() {
		Class<?>[] parameters = new Class[] { StringBuilder.class };
		return MethodType.methodType(String.class, parameters);
	}

	private static MethodType type$6() {
		Class<?>[] parameters = new Class[] { StringBuilder.class, String.class };
		return MethodType.methodType(StringBuilder.class, parameters);
	}

	/**
	 * Resolves the static bootstrap method into cell 1 once, converting a reflective failure to a
	 * LinkageError so that it is cached like any other linkage failure.
	 */
	private static MethodHandle bootstrapHandle() {
		Linkage linked = Linkage.cells.get(1);
		if (linked == null) {
			try {
				linked = Linkage.keep(1, MethodHandles.lookup().findStatic(Placeholder.class, "", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		// Rethrows the cached error if the lookup failed; otherwise returns the handle that every
		// invoke helper passes to Linkage.site.
		return (MethodHandle) linked.get();
	}
}
