/*
 * Keeps a per-instance map of Server objects and offers add, lookup by id, lookup by name, listing
 * and clearing, but every map, stream and Server access goes through private static helpers that
 * invoke lazily linked call sites rather than calling those methods directly. A static initializer
 * fills an int table, splits this class's own source file name into encoded parts, decodes those
 * parts into a string table and copies them into a member table that bootstrap later reads to
 * build method handles. Each helper links its call site once through Linkage, caches success or
 * failure in a numbered cell, and then calls the target with invokeExact. Because of that, a
 * helper's declared method type must equal the type of the handle bootstrap returns for it.
 */
package net.tallemex.plugin.server;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.inventory.ItemStack;

public class ServerManager {
   /**
    * No method in this class names this field directly; the helpers that take a ServerManager and
    * return a Map obtain a map only through linked call sites.
    */
   private final Map<Integer, Server> serverMap = new HashMap<>();
   /**
    * Field types for getter and setter entries of the member table, indexed by the number in an
    * entry's third part; initNames gives it a single slot holding Map.class.
    */
   private static Class[] classes;
   /**
    * Member table of 17 entries (constants[6] is 17), filled by initNames and read by bootstrap
    * through the index it is given.
    */
   private static String[] names;
   /**
    * Decoded table of 18 entries (constants[18] is 18); entry 0 is the separator that bootstrap
    * splits member entries on.
    */
   private static String[] strings;
   /**
    * Encoded parts taken from the source file name; initStrings reads it once and then sets it to
    * null.
    */
   private static String[] sources;
   /**
    * Holds a permutation of 0 to 18, so each small value is reachable through exactly one index;
    * array sizes and indices throughout the class are read from here.
    */
   private static int[] constants;

   static {
      // The order is required: initSources and initStrings read constants, initStrings consumes
      // sources and then nulls it, and initNames copies from strings, so each step depends on the
      // one before it.
      initConstants();
      initSources();
      initStrings();
      initNames();
   }

   public void addServer(Server server) {
      // Java evaluates left to right, so the map is fetched first, then the id is read from the
      // server and boxed, and last the put call site runs with the map, the boxed key and the
      // server.
      putServer(getServerMap(this), boxServerId(serverId(server)), server);
   }

   // Decodes a Base64 AES payload keyed by a digest of the given key.
   private static String decryptAes(String data, String key) {
      try {
         // The AES key bytes are the digest of the key text's UTF-8 bytes, not the key text
         // itself.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
         Cipher cipher = Cipher.getInstance("AES");
         // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(constants[3], keySpec);
         // The data is Base64-decoded before the cipher runs, and the resulting plaintext bytes
         // are read as UTF-8.
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure, such as a wrong key or bad padding, is printed and yields null, so the
         // matching strings slot ends up null.
         e.printStackTrace();
         return null;
      }
   }

   // Resolves a call site from the decoded member table: owner, member name, kind and descriptor.
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String index, MethodType type) throws IllegalAccessException, NoSuchMethodException {
      MethodHandle handle = null;
      int kind = 0;

      ConstantCallSite result;
      try {
         // With constants 0 to 3 holding 0, 1, 3 and 2, the parts are: 0 owner class, 1 member
         // name, 2 descriptor or class index, 3 kind marker. String.split treats strings[0] as a
         // regular expression.
         String[] parts = names[Integer.parseInt(index)].split(strings[constants[0]]);
         Class owner = Class.forName(parts[constants[0]]);
         String memberName = parts[constants[1]];
         // Only the length of the fourth part matters: length 2 means findVirtual, 0 or 1 means
         // findStatic, 3 a getter, 4 a static getter, 5 a setter, and anything longer a static
         // setter.
         kind = parts[constants[2]].length();
         if (lessOrEqual(kind, constants[3])) {
            // The descriptor is resolved with this class's loader so that plugin types such as
            // Server and ServerManager can be named in it.
            MethodType methodType = MethodType.fromMethodDescriptorString(parts[constants[3]], ServerManager.class.getClassLoader());
            if (equal(kind, constants[3])) {
               handle = lookup.findVirtual(owner, memberName, methodType);
            } else {
               handle = lookup.findStatic(owner, memberName, methodType);
            }
         } else {
            // The third part is parsed as an index into classes; since classes has one slot, only
            // 0 (Map) resolves, and any other index throws and is caught below.
            Class fieldType = classes[Integer.parseInt(parts[constants[3]])];
            if (equal(kind, constants[2])) {
               handle = lookup.findGetter(owner, memberName, fieldType);
            } else if (equal(kind, constants[4])) {
               handle = lookup.findStaticGetter(owner, memberName, fieldType);
            } else if (equal(kind, constants[5])) {
               handle = lookup.findSetter(owner, memberName, fieldType);
            } else {
               handle = lookup.findStaticSetter(owner, memberName, fieldType);
            }
         }

         // ConstantCallSite fixes the target for good, so the cached site never changes after
         // linking.
         return new ConstantCallSite(handle);
      } catch (Exception e) {
         // On failure this returns null. Linkage.site then sees a non-CallSite, throws
         // ClassCastException and wraps it in BootstrapMethodError, which the calling helper
         // stores in its cell and rethrows on every later call.
         e.printStackTrace();
         result = null;
      }

      return result;
   }

   public ServerManager() {
   }

   public Collection<Server> getServers() {
      // The map and the values call are linked in separate cells (6 and 5), so each keeps its own
      // site.
      return values(getServerMapForList(this));
   }

   private static void initNames() {
      // Both index sets here are permutations: the names slots cover 0 to 16 and the strings slots
      // cover 1 to 17, each used once. For example, names[constants[7]] = strings[constants[1]] is
      // names[16] = strings[1]. strings[0] is skipped because it is the separator.
      names = new String[constants[6]];
      names[constants[7]] = strings[constants[1]];
      names[constants[8]] = strings[constants[3]];
      names[constants[9]] = strings[constants[2]];
      names[constants[10]] = strings[constants[4]];
      names[constants[11]] = strings[constants[5]];
      names[constants[12]] = strings[constants[9]];
      names[constants[5]] = strings[constants[11]];
      names[constants[13]] = strings[constants[14]];
      names[constants[4]] = strings[constants[15]];
      names[constants[0]] = strings[constants[8]];
      names[constants[15]] = strings[constants[12]];
      names[constants[1]] = strings[constants[16]];
      names[constants[16]] = strings[constants[13]];
      names[constants[14]] = strings[constants[10]];
      names[constants[3]] = strings[constants[17]];
      names[constants[2]] = strings[constants[7]];
      names[constants[17]] = strings[constants[6]];
      // constants[1] is 1, so classes has exactly one slot.
      classes = new Class[constants[1]];
      classes[constants[0]] = java.util.Map.class;
   }

   public Server getServer(int id) {
      // The id is boxed to Integer so the key has the same type as the keys addServer stores; the
      // result is cast to Server.
      return (Server)get(getServerMapForLookup(this), boxInt(id));
   }

   public Server getServer(String name) {
      // Streams the map's values, keeps servers for which matches returns true, takes the first
      // one and falls back to null. Both sides are reduced to an int first: the query goes through
      // normalize and compare, and so does each server's name. Two names therefore match when the
      // int values derived from them agree. The query side sits inside the lambda, so it is
      // recomputed for every server, and "first" follows the iteration order of the collection the
      // values call site returns.
      return (Server)orElse(findFirst(filter(stream(valuesForSearch(getServerMapForSearch(this))), (Predicate<Server>) (server) -> {
         return matches(boxQuery(compareQuery(normalizeQuery(name))), boxName(compareName(normalizeName(getName(server)))));
      })), null);
   }

   // Decodes a Base64 block-cipher payload keyed by a digest of the given key.
   private static String decryptDefault(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // Uses the same decrypt mode, constants[3] = 2, as decryptAes.
         cipher.init(constants[3], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Failure is printed and yields null, as in decryptAes.
         e.printStackTrace();
         return null;
      }
   }

   public void addServer(String name, int id, ItemStack item) {
      // Builds a Server and passes it with this manager to the call site in cell 24, whose type is
      // (ServerManager, Server)void.
      addServerTo(this, new Server(name, id, item));
   }

   private static void initConstants() {
      // Nineteen slots holding each value from 0 to 18 exactly once. This table must be filled
      // before anything else in the static block, because every later size and index is read from
      // it.
      constants = new int[19];
      constants[0] = 0;
      constants[1] = 1;
      constants[2] = 3;
      constants[3] = 2;
      constants[4] = 4;
      constants[5] = 5;
      constants[6] = 17;
      constants[7] = 16;
      constants[8] = 10;
      constants[9] = 6;
      constants[10] = 14;
      constants[11] = 7;
      constants[12] = 11;
      constants[13] = 13;
      constants[14] = 8;
      constants[15] = 9;
      constants[16] = 12;
      constants[17] = 15;
      constants[18] = 18;
   }

   // Splits the source file name into the encoded string parts.
   private static void initSources() {
      // Element 0 of a fresh exception's stack trace is this method, so getFileName returns the
      // source file name recorded in this class's class file.
      String fileName = (new Exception()).getStackTrace()[constants[0]].getFileName();
      // initStrings reads sources indices 0 to 11, so the split must produce at least 12 parts or
      // class initialization fails.
      sources = fileName.substring(fileName.indexOf("") + constants[1], fileName.lastIndexOf("")).split("");
   }

   public void clear() {
      // The map is fetched through cell 26 and then cleared through cell 25.
      clearMap(getServerMapForClear(this));
   }

   /**
    * Plain comparison wrappers used in place of the operators; lessThan serves decryptXor, while
    * lessOrEqual and equal serve bootstrap.
    */
   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   // Decodes Base64 text and XORs it with the repeated key.
   private static String decryptXor(String data, String key) {
      // The Base64 bytes are read as UTF-8 text before the XOR, so the XOR works on chars, not on
      // raw bytes.
      String decoded = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] dataChars = decoded.toCharArray();
      int length = dataChars.length;
      int index = constants[0];

      while(lessThan(index, length)) {
         char current = dataChars[index];
         // The key repeats modulo its length. For data "abc" and key "xy", the output is a^x, b^y,
         // c^x. A zero-length key throws ArithmeticException as soon as any char is processed.
         builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
         // keyIndex and index start at 0 and advance together, so they always hold the same value.
         ++keyIndex;
         ++index;
      }

      return String.valueOf(builder);
   }

   private static boolean lessOrEqual(int left, int right) {
      return left <= right;
   }

   private static void initStrings() {
      // All 18 slots are assigned exactly once below, since the left-hand indices cover 0 to 17
      // with no repeats.
      strings = new String[constants[18]];
      // The first six entries decode a data and key pair from sources, with the data part first;
      // the remaining twelve use inline arguments.
      strings[constants[0]] = decryptXor(sources[constants[0]], sources[constants[1]]);
      strings[constants[1]] = decryptXor(sources[constants[3]], sources[constants[2]]);
      strings[constants[3]] = decryptXor(sources[constants[4]], sources[constants[5]]);
      // A decryptor that fails returns null here, and initNames would copy that null into names.
      strings[constants[2]] = decryptAes(sources[constants[9]], sources[constants[11]]);
      strings[constants[4]] = decryptDefault(sources[constants[14]], sources[constants[15]]);
      strings[constants[5]] = decryptXor(sources[constants[8]], sources[constants[12]]);
      strings[constants[9]] = decryptXor("", "");
      strings[constants[11]] = decryptDefault("", "");
      strings[constants[14]] = decryptAes("", "");
      strings[constants[15]] = decryptDefault("", "");
      strings[constants[8]] = decryptXor("", "");
      strings[constants[12]] = decryptAes("", "");
      strings[constants[16]] = decryptDefault("", "");
      strings[constants[13]] = decryptXor("", "");
      strings[constants[10]] = decryptAes("", "");
      strings[constants[17]] = decryptDefault("", "");
      strings[constants[7]] = decryptAes("", "");
      strings[constants[6]] = decryptXor("", "");
      // sources is read nowhere else, so it is released once every entry has been decoded.
      sources = null;
   }

   private static boolean equal(int left, int right) {
      return left == right;
   }

   private static Object putServer(Map map, Object key, Object value) {
      // Cell 0 caches this helper's site. If the cell is empty, the site is built from
      // bootstrapHandle, a lookup of this class, the name and the (Map,Object,Object)Object type.
      // Two threads may both link, but keep stores only the first result and returns the stored
      // one, so every caller sees the same site.
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", putType()), (LinkageError)null);
         } catch (LinkageError error) {
            // A linkage failure is stored as well, so later calls rethrow the same error instead
            // of trying to link again.
            linked = Linkage.keep(0, (Object)null, error);
         }
      }

      try {
         // invokeExact needs the call's static type to equal the target's type exactly; the Object
         // return and the (Map, Object, Object) arguments are written to match putType.
         return ((CallSite)linked.get()).getTarget().invokeExact(map, key, value);
      } catch (Throwable thrown) {
         // pass rethrows any Throwable unchanged and unchecked, so checked exceptions from the
         // target escape without being wrapped.
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle bootstrapHandle() {
      // Cell 1 holds the method handle for the static bootstrap method of this class rather than a
      // CallSite; every other helper calls this method to obtain it.
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ServerManager.class, "", bootstrapType()), (LinkageError)null);
         } catch (ReflectiveOperationException error) {
            // failure turns the reflective exception into a LinkageError of the matching kind, so
            // this cell can only ever store a LinkageError.
            linked = Linkage.keep(1, (Object)null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, (Object)null, error);
         }
      }

      // If the cell stored an error, get throws it here and the requesting helper's linking fails
      // in turn.
      return (MethodHandle)linked.get();
   }

   private static MethodType bootstrapType() {
      // These parameters match bootstrap's signature (Lookup, String, MethodType) returning
      // CallSite; they must stay in step with it or the lookup above fails.
      Class[] parameters = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType putType() {
      // Must equal the exact static type of the invokeExact call in putServer.
      Class[] parameters = new Class[]{java.util.Map.class, Object.class, Object.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static Map getServerMap(ServerManager manager) {
      // Cells 2, 6, 8, 15 and 26 all link with mapType, but each keeps its own cell and links
      // independently of the others.
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, (Object)null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(manager);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType mapType() {
      // The single ServerManager parameter carries the instance whose map is wanted.
      Class[] parameters = new Class[]{ServerManager.class};
      return MethodType.methodType(java.util.Map.class, parameters);
   }

   private static Integer boxServerId(int value) {
      // Cells 3, 9, 18 and 21 all link with the (int)Integer type from boxIntType.
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(3, (Object)null, error);
         }
      }

      try {
         return (Integer)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType boxIntType() {
      Class[] parameters = new Class[]{Integer.TYPE};
      return MethodType.methodType(Integer.class, parameters);
   }

   private static int serverId(Server server) {
      // Links with the (Server)int type; the result is cast to int so it matches that type
      // exactly.
      Linkage linked = Linkage.cells.get(4);
      if (linked == null) {
         try {
            linked = Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", serverIdType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(4, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(server);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType serverIdType() {
      Class[] parameters = new Class[]{Server.class};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static Collection values(Map map) {
      // Cells 5 and 14 both use valuesType, (Map)Collection, each with its own site.
      Linkage linked = Linkage.cells.get(5);
      if (linked == null) {
         try {
            linked = Linkage.keep(5, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", valuesType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(5, (Object)null, error);
         }
      }

      try {
         return (Collection)((CallSite)linked.get()).getTarget().invokeExact(map);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType valuesType() {
      Class[] parameters = new Class[]{java.util.Map.class};
      return MethodType.methodType(Collection.class, parameters);
   }

   private static Map getServerMapForList(ServerManager manager) {
      Linkage linked = Linkage.cells.get(6);
      if (linked == null) {
         try {
            linked = Linkage.keep(6, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(6, (Object)null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(manager);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Object get(Map map, Object key) {
      // Links with the (Map, Object)Object type; getServer(int) casts the result to Server.
      Linkage linked = Linkage.cells.get(7);
      if (linked == null) {
         try {
            linked = Linkage.keep(7, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(7, (Object)null, error);
         }
      }

      try {
         return ((CallSite)linked.get()).getTarget().invokeExact(map, key);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getType() {
      Class[] parameters = new Class[]{java.util.Map.class, Object.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static Map getServerMapForLookup(ServerManager manager) {
      Linkage linked = Linkage.cells.get(8);
      if (linked == null) {
         try {
            linked = Linkage.keep(8, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(8, (Object)null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(manager);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Integer boxInt(int value) {
      Linkage linked = Linkage.cells.get(9);
      if (linked == null) {
         try {
            linked = Linkage.keep(9, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(9, (Object)null, error);
         }
      }

      try {
         return (Integer)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Object orElse(Optional optional, Object fallback) {
      // Links with the (Optional, Object)Object type; getServer(String) passes null as the
      // fallback.
      Linkage linked = Linkage.cells.get(10);
      if (linked == null) {
         try {
            linked = Linkage.keep(10, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", orElseType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(10, (Object)null, error);
         }
      }

      try {
         return ((CallSite)linked.get()).getTarget().invokeExact(optional, fallback);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType orElseType() {
      Class[] parameters = new Class[]{Optional.class, Object.class};
      return MethodType.methodType(Object.class, parameters);
   }

   private static Optional findFirst(Stream stream) {
      // Links with the (Stream)Optional type and receives the filtered stream from
      // getServer(String).
      Linkage linked = Linkage.cells.get(11);
      if (linked == null) {
         try {
            linked = Linkage.keep(11, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", findFirstType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(11, (Object)null, error);
         }
      }

      try {
         return (Optional)((CallSite)linked.get()).getTarget().invokeExact(stream);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType findFirstType() {
      Class[] parameters = new Class[]{Stream.class};
      return MethodType.methodType(Optional.class, parameters);
   }

   private static Stream filter(Stream stream, Predicate predicate) {
      // The Predicate is passed through unchanged to the target, whose type is (Stream,
      // Predicate)Stream.
      Linkage linked = Linkage.cells.get(12);
      if (linked == null) {
         try {
            linked = Linkage.keep(12, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", filterType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(12, (Object)null, error);
         }
      }

      try {
         return (Stream)((CallSite)linked.get()).getTarget().invokeExact(stream, predicate);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType filterType() {
      Class[] parameters = new Class[]{Stream.class, Predicate.class};
      return MethodType.methodType(Stream.class, parameters);
   }

   private static Stream stream(Collection collection) {
      // Links with the (Collection)Stream type and receives the values collection from cell 14.
      Linkage linked = Linkage.cells.get(13);
      if (linked == null) {
         try {
            linked = Linkage.keep(13, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", streamType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(13, (Object)null, error);
         }
      }

      try {
         return (Stream)((CallSite)linked.get()).getTarget().invokeExact(collection);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType streamType() {
      Class[] parameters = new Class[]{Collection.class};
      return MethodType.methodType(Stream.class, parameters);
   }

   private static Collection valuesForSearch(Map map) {
      Linkage linked = Linkage.cells.get(14);
      if (linked == null) {
         try {
            linked = Linkage.keep(14, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", valuesType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(14, (Object)null, error);
         }
      }

      try {
         return (Collection)((CallSite)linked.get()).getTarget().invokeExact(map);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static Map getServerMapForSearch(ServerManager manager) {
      Linkage linked = Linkage.cells.get(15);
      if (linked == null) {
         try {
            linked = Linkage.keep(15, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(15, (Object)null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(manager);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static String getName(Server server) {
      // Links with the (Server)String type; its result feeds normalizeName inside the search
      // predicate.
      Linkage linked = Linkage.cells.get(16);
      if (linked == null) {
         try {
            linked = Linkage.keep(16, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", getNameType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(16, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(server);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType getNameType() {
      Class[] parameters = new Class[]{Server.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static boolean matches(Integer left, Object right) {
      // The result is cast to boolean so that the call matches the (Integer, Object)boolean type
      // in matchesType exactly.
      Linkage linked = Linkage.cells.get(17);
      if (linked == null) {
         try {
            linked = Linkage.keep(17, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", matchesType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(17, (Object)null, error);
         }
      }

      try {
         return (boolean)((CallSite)linked.get()).getTarget().invokeExact(left, right);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType matchesType() {
      Class[] parameters = new Class[]{Integer.class, Object.class};
      return MethodType.methodType(Boolean.TYPE, parameters);
   }

   private static Integer boxQuery(int value) {
      Linkage linked = Linkage.cells.get(18);
      if (linked == null) {
         try {
            linked = Linkage.keep(18, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(18, (Object)null, error);
         }
      }

      try {
         return (Integer)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static int compareQuery(Object value) {
      // Takes Object, so the String from normalizeQuery is passed with a wider static type,
      // matching compareObjectType.
      Linkage linked = Linkage.cells.get(19);
      if (linked == null) {
         try {
            linked = Linkage.keep(19, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", compareObjectType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(19, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType compareObjectType() {
      Class[] parameters = new Class[]{Object.class};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static String normalizeQuery(String value) {
      // Cells 20 and 23 share normalizeType, (String)String, each with its own site.
      Linkage linked = Linkage.cells.get(20);
      if (linked == null) {
         try {
            linked = Linkage.keep(20, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", normalizeType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(20, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType normalizeType() {
      Class[] parameters = new Class[]{String.class};
      return MethodType.methodType(String.class, parameters);
   }

   private static Integer boxName(int value) {
      Linkage linked = Linkage.cells.get(21);
      if (linked == null) {
         try {
            linked = Linkage.keep(21, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", boxIntType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(21, (Object)null, error);
         }
      }

      try {
         return (Integer)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static int compareName(String value) {
      // Unlike compareQuery, the parameter is declared String here, matching compareStringType.
      Linkage linked = Linkage.cells.get(22);
      if (linked == null) {
         try {
            linked = Linkage.keep(22, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", compareStringType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(22, (Object)null, error);
         }
      }

      try {
         return (int)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType compareStringType() {
      Class[] parameters = new Class[]{String.class};
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static String normalizeName(String value) {
      Linkage linked = Linkage.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage.keep(23, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", normalizeType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(23, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static void addServerTo(ServerManager manager, Server server) {
      // No value is returned, matching the void return of addServerType.
      Linkage linked = Linkage.cells.get(24);
      if (linked == null) {
         try {
            linked = Linkage.keep(24, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", addServerType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(24, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(manager, server);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType addServerType() {
      Class[] parameters = new Class[]{ServerManager.class, Server.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static void clearMap(Map map) {
      // The map comes from getServerMapForClear; this cell links with the (Map)void type.
      Linkage linked = Linkage.cells.get(25);
      if (linked == null) {
         try {
            linked = Linkage.keep(25, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", clearType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(25, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(map);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodType clearType() {
      Class[] parameters = new Class[]{java.util.Map.class};
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static Map getServerMapForClear(ServerManager manager) {
      // Cell 26 is the highest index in use, which is why Linkage allocates 27 cells.
      Linkage linked = Linkage.cells.get(26);
      if (linked == null) {
         try {
            linked = Linkage.keep(26, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", mapType()), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage.keep(26, (Object)null, error);
         }
      }

      try {
         return (Map)((CallSite)linked.get()).getTarget().invokeExact(manager);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   // Caches each linked call site (or its linkage failure) once per cell.
   private static final class Linkage {
      /**
       * One slot per helper, indexed 0 to 26; AtomicReferenceArray lets keep publish each result
       * with compareAndSet.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(27);
      /**
       * On success value holds the site or handle and error is null; on failure value is null and
       * error holds the LinkageError.
       */
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static Linkage keep(int cell, Object value, LinkageError error) {
         // The new entry is stored only if the cell is still empty; otherwise it is discarded and
         // the first stored entry wins.
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            // The same error instance is thrown on every call for a cell that failed to link.
            throw this.error;
         } else {
            return this.value;
         }
      }

      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (made instanceof CallSite) {
               // arguments[2] is the MethodType the helper requested; a target of any other type
               // is rejected, because invokeExact on it would fail.
               if (((CallSite)made).getTarget().type().equals(arguments[2])) {
                  return made;
               } else {
                  throw new WrongMethodTypeException();
               }
            } else {
               throw new ClassCastException();
            }
         } catch (Error error) {
            // Errors, including LinkageErrors, pass through unwrapped, while checked and runtime
            // exceptions are wrapped in BootstrapMethodError.
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Requires a bootstrap of at least two parameters whose first is Lookup, and otherwise
            // fails with BootstrapMethodError.
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               // arguments[2] is a Class here, and the identity handle for it converts the
               // bootstrap result to that type, throwing if it does not fit.
               return MethodHandles.identity((Class)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError failure(ReflectiveOperationException thrown) {
         // A LinkageError already present as the cause is returned as is instead of being wrapped
         // again.
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // The default is IncompatibleClassChangeError; the checks below replace it for
            // IllegalAccessException, NoSuchMethodException and NoSuchFieldException.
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

            // The cause is the original exception's own cause when it has one, and otherwise the
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }
}
