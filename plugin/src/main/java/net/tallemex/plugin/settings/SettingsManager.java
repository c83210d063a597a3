package net.tallemex.plugin.settings;

public class SettingsManager {
   static {
      initIntConstants();
      loadEncodedStrings();
      initActualStrings();
      initMemberDescriptors();
   }

   private static Class[] classTable;
   private static int[] constants;
   private final Settings settings = new Settings();

   // Base64-decodes the input and XORs each character with the repeating key
   private static String decryptXor(java.lang.String encoded, java.lang.String key) {
      java.lang.String decoded = new java.lang.String(
            java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
            java.nio.charset.StandardCharsets.UTF_8);
      java.lang.StringBuilder builder = new java.lang.StringBuilder();
      char[] keyChars = key.toCharArray();
      // The key repeats. With a 3-character key, character 4 of the text is XORed with key
      // character 1.
      int keyIndex = constants[0];
      char[] chars = decoded.toCharArray();
      for (int i = constants[0]; less(i, chars.length); i++) {
         builder.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }
      return builder.toString();
   }

   public net.tallemex.plugin.settings.Settings getSettings() {
      // Resolves through a cached call site instead of a direct field read, so the first call does
      // the linking.
      return resolveSettings(this);
   }

   private static boolean less(int left, int right) {
      return (left < right);
   }

   // Cell 0 holds the call site of the settings getter, cell 1 the bootstrap handle
   private static net.tallemex.plugin.settings.Settings resolveSettings(SettingsManager manager) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            // Arguments follow the bootstrap shape: lookup, then descriptor index "0", then the
            // expected getter type.
            linked = Linkage.keep(0, Linkage.site(bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "0",
                  getterType()), null);
         } catch (java.lang.LinkageError error) {
            // A failed link is stored too. Every later call rethrows the same error, and linking
            // is never retried.
            linked = Linkage.keep(0, null, error);
         }
      }
      try {
         // invokeExact needs the exact (SettingsManager)Settings type, so the cast must stay.
         return (net.tallemex.plugin.settings.Settings) ((java.lang.invoke.CallSite) linked.get()).getTarget()
               .invokeExact(manager);
      } catch (java.lang.Throwable thrown) {
         // Rethrows the throwable unchanged, even a checked one, without wrapping it.
         throw Linkage.pass(thrown);
      }
   }

   private static java.lang.invoke.MethodHandle bootstrapHandle() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, java.lang.invoke.MethodHandles.lookup()
                  .findStatic(SettingsManager.class, "bootstrap", bootstrapType()), null);
         } catch (java.lang.ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (java.lang.LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      return (java.lang.invoke.MethodHandle) linked.get();
   }

   private static java.lang.invoke.MethodType bootstrapType() {
      Class<?>[] parameters = {java.lang.invoke.MethodHandles.Lookup.class, java.lang.String.class,
            java.lang.invoke.MethodType.class};
      return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
   }

   private static java.lang.invoke.MethodType getterType() {
      Class<?>[] parameters = {SettingsManager.class};
      return java.lang.invoke.MethodType.methodType(net.tallemex.plugin.settings.Settings.class, parameters);
   }

   private static final class Linkage {
      static final java.util.concurrent.atomic.AtomicReferenceArray<net.tallemex.plugin.settings.SettingsManager.Linkage> cells = 
            new java.util.concurrent.atomic.AtomicReferenceArray<>(2);

      final java.lang.Object value;

      final java.lang.LinkageError error;

      Linkage(java.lang.Object value, java.lang.LinkageError error) {
         this.value = value;
         this.error = error;
      }

      static net.tallemex.plugin.settings.SettingsManager.Linkage keep(int cell, java.lang.Object value,
            java.lang.LinkageError error) {
         // Only the first writer wins. Racing threads all get back whichever result was stored
         // first.
         cells.compareAndSet(cell, null, new net.tallemex.plugin.settings.SettingsManager.Linkage(value, error));
         return cells.get(cell);
      }

      java.lang.Object get() {
         if (null != error) {
            throw error;
         }
         return value;
      }

      static java.lang.Object site(java.lang.invoke.MethodHandle bootstrap, java.lang.Object... arguments) {
         try {
            java.lang.Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof java.lang.invoke.CallSite)) {
               throw new java.lang.ClassCastException();
            }
            // The target must match the requested type exactly, or later invokeExact calls would
            // fail.
            if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new java.lang.invoke.WrongMethodTypeException();
            }
            return made;
         } catch (java.lang.Error error) {
            throw error;
         } catch (java.lang.Throwable thrown) {
            // A null from the bootstrap fails the instanceof check above. That ClassCastException
            // is wrapped here as a BootstrapMethodError.
            throw new BootstrapMethodError(thrown);
         }
      }

      static java.lang.Object constant(java.lang.invoke.MethodHandle bootstrap, java.lang.Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2) {
               throw new java.lang.BootstrapMethodError();
            }
            if (bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
               throw new java.lang.BootstrapMethodError();
            }
            return java.lang.invoke.MethodHandles.identity((Class<?>) arguments[2])
                  .invoke(bootstrap.invokeWithArguments(arguments));
         } catch (java.lang.Error error) {
            throw error;
         } catch (java.lang.Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static java.lang.LinkageError failure(java.lang.ReflectiveOperationException thrown) {
         // An underlying LinkageError is passed through as is. Otherwise the reflective exception
         // is mapped to its linkage-error counterpart, with the cause kept.
         if (thrown.getCause() instanceof java.lang.LinkageError) {
            return (LinkageError) thrown.getCause();
         }
         java.lang.LinkageError error = new java.lang.IncompatibleClassChangeError(thrown.getMessage());
         if (thrown instanceof java.lang.IllegalAccessException) {
            error = new java.lang.IllegalAccessError(thrown.getMessage());
         }
         if (thrown instanceof java.lang.NoSuchMethodException) {
            error = new java.lang.NoSuchMethodError(thrown.getMessage());
         }
         if (thrown instanceof java.lang.NoSuchFieldException) {
            error = new java.lang.NoSuchFieldError(thrown.getMessage());
         }
         error.initCause(null == thrown.getCause() ? thrown : thrown.getCause());
         return error;
      }

      static <T extends java.lang.Throwable> java.lang.RuntimeException pass(java.lang.Throwable thrown)
            throws T {
         // The declared return type only lets callers write throw pass(...). This method never
         // returns normally.
         throw (T) thrown;
      }
   }

   private static java.lang.String[] encodedStrings;

   private static java.lang.String decryptAes(java.lang.String encrypted,
         java.lang.String key) {
      try {
         // The key is the SHA-256 hash of the string, which gives 32 bytes, so this is a 256-bit
         // AES key.
         java.security.MessageDigest digest = 
               java.security.MessageDigest.getInstance("SHA-256");
         java.security.spec.KeySpec secretKey = new javax.crypto.spec.SecretKeySpec(
               digest.digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
               "AES");
         javax.crypto.Cipher decrypt = javax.crypto.Cipher.getInstance("AES");
         // constants[3] is 2, which is Cipher.DECRYPT_MODE.
         decrypt.init(constants[3], (java.security.Key) secretKey);
         return new java.lang.String(
               decrypt.doFinal(java.util.Base64.getDecoder()
                     .decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
               java.nio.charset.StandardCharsets.UTF_8);
      } catch (java.lang.Exception e) {
         e.printStackTrace();
         // A null here becomes the descriptor, and the bootstrap then fails on it. The failure
         // surfaces on the first getSettings call, not during class initialization.
         return null;
      }
   }

   private static java.lang.String[] decodedStrings;

   private static boolean isEqual(int left, int right) {
      return (left == right);
   }

   private static void initIntConstants() {
      constants = new int[6];
      constants[0] = 0;
      constants[1] = 1 << 0;
      constants[2] = 3;
      constants[3] = 1 << 1;
      constants[4] = 2 << 1;
      constants[5] = 5;
   }

   // The encoded strings are carried in the source file name, between the marker characters
   private static void loadEncodedStrings() {
      // Frame 0 is this method, so the file name read is this class's own source file name. If no
      // closing marker is present, substring gets an end of -1 and class initialization fails.
      java.lang.String fileName = new Exception().getStackTrace()[constants[0]].getFileName();
      // At least four parts are needed, because indexes 0 to 3 are read later.
      encodedStrings = fileName.substring(fileName.indexOf("\u00e4") + constants[1], fileName.lastIndexOf("\u00fc"))
            .split("\u00f6");
   }

   private static void initActualStrings() {
      // Holds two entries. Entry 0 is the separator used to split descriptors, and entry 1 is the
      // descriptor itself.
      decodedStrings = new java.lang.String[constants[3]];
      decodedStrings[constants[0]] =
            decryptXor(encodedStrings[constants[0]], encodedStrings[constants[1]]);
      decodedStrings[constants[1]] =
            decryptAes(encodedStrings[constants[3]], encodedStrings[constants[2]]);
      // The encoded form is dropped once it has been decoded.
      encodedStrings = null;
   }

   private static void initMemberDescriptors() {
      memberDescriptors = new java.lang.String[constants[1]];
      memberDescriptors[constants[0]] = decodedStrings[constants[1]];
      classTable = new Class[constants[1]];
      classTable[constants[0]] = net.tallemex.plugin.settings.Settings.class;
   }

   // Resolves the member described by the descriptor at the given index: a method for kinds up to 2, a field otherwise
   private static java.lang.invoke.CallSite bootstrap(java.lang.invoke.MethodHandles.Lookup lookup, java.lang.String name,
                                                      java.lang.invoke.MethodType type) throws java.lang.NoSuchMethodException, java.lang.IllegalAccessException {
      int kind;
      try {
         // The call-site name is parsed as the index into memberDescriptors. The separator is used
         // as a regular expression by split.
         final java.lang.String[] parts = memberDescriptors[java.lang.Integer.parseInt(name)]
               .split(decodedStrings[constants[0]]);
         Class<?> owner = java.lang.Class.forName(parts[constants[0]]);
         final java.lang.String memberName = parts[constants[1]];
         java.lang.invoke.MethodHandle handle = null;
         // The kind is the length of the third part. Length 2 means a virtual method, and 0 or 1
         // means a static method. Lengths 3, 4 and 5 mean a getter, a static getter and a setter,
         // and anything longer means a static setter.
         kind = parts[constants[2]].length();
         if (lessOrEqual(kind, constants[3])) {
            final java.lang.invoke.MethodType methodType = java.lang.invoke.MethodType
                  .fromMethodDescriptorString(parts[constants[3]],
                        net.tallemex.plugin.settings.SettingsManager.class.getClassLoader());
            if (isEqual(kind, constants[3])) {
               handle = lookup.findVirtual(owner, memberName, methodType);
            } else {
               handle = lookup.findStatic(owner, memberName, methodType);
            }
         } else {
            // For fields, the fourth part is an index into classTable instead of a method
            // descriptor.
            final Class<?> field = classTable[
                  java.lang.Integer.parseInt(parts[constants[3]])
               ];
            if (isEqual(kind, constants[2])) {
               handle = lookup.findGetter(owner, memberName, field);
            } else if (isEqual(kind, constants[4])) {
               handle = lookup.findStaticGetter(owner, memberName, field);
            } else if (isEqual(kind, constants[5])) {
               handle = lookup.findSetter(owner, memberName, field);
            } else {
               handle = lookup.findStaticSetter(owner, memberName, field);
            }
         }
         return new java.lang.invoke.ConstantCallSite(handle);
      } catch (final java.lang.Exception e) {
         e.printStackTrace();
         // A null is rejected by Linkage.site and turns into a BootstrapMethodError.
         return null;
      }
   }

   private static java.lang.String[] memberDescriptors;

   public SettingsManager() {
   }

   private static boolean lessOrEqual(int left, int right) {
      return (left <= right);
   }
}
