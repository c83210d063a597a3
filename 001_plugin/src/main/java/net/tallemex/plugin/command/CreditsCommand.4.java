package net.tallemex.plugin.command;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.config.Config;
import net.tallemex.plugin.database.Database;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.util.chat.Placeholder;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@Command(value = {"credits"}, alias = {"credit", "kredi"})
public class CreditsCommand extends BaseCommand {

   // Call sites keep their linking state here so repeat executions jump through a cached handle.
   private static final class Linkage$ {
      /**
       * Sized 178 so every index used below (145 to 177) is in range. A new call site needs its
       * own unused index under 178, or it will share, and so reuse, another site's linkage.
       */
      static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(178);
      final Object value;
      final LinkageError error;

      Linkage$(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Only the first store into a cell wins. If another thread linked the same cell first, this
       * call's result is dropped and the winner's is returned, so every caller of a cell sees one
       * CallSite or one error. The bootstrap itself may still run more than once under contention.
       */
      static Linkage$ keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, (Linkage$)null, new Linkage$(value, error));
         return (Linkage$)cells.get(cell);
      }

      /**
       * A cell that failed to link keeps its error and rethrows that same instance on every later
       * call, so linking is never retried.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * arguments[2] must be the expected MethodType; the argument order is lookup, name, type.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            // Both checks run inside the try, so the ClassCastException and
            // WrongMethodTypeException raised here are wrapped in BootstrapMethodError below. A
            // target whose type differs from arguments[2] fails here rather than at every later
            // invokeExact.
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Accepts only a bootstrap that takes at least two parameters with a Lookup first; any other
       * shape is rejected with a BootstrapMethodError.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
               // Passing the result through an identity handle for the class in arguments[2] casts
               // it to that class. A value of the wrong class fails here and is wrapped below.
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * If the reflective exception already carries a LinkageError as its cause, that error is
       * returned as is. Otherwise the exception is mapped to the matching error, with
       * IncompatibleClassChangeError when no specific type fits.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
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

            // The new error keeps the underlying cause when there is one, and otherwise the
            // reflective exception itself. initCause is safe here because these errors were built
            // without a cause.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      /**
       * Rethrows any throwable, checked ones included, without wrapping, because the cast to T is
       * erased. The RuntimeException return type only lets callers write "throw pass(...)"; this
       * method never returns normally.
       */
      @SuppressWarnings("unchecked")
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }
   }

   // Each site method owns the cell one above its own number (here 145). Several methods share the
   // same bootstrap name and type but still link separately through their own cells.
   private static TalleMexPlugin site$144(CreditsCommand command) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(145);
      // This read takes no lock. Concurrent first calls may all link, and keep settles which
      // result is stored.
      if (linked == null) {
         try {
            linked = Linkage$.keep(145, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(145, (Object)null, error);
         }
      }

      try {
         // invokeExact needs the call's static types, including the cast on the result, to equal
         // the target type exactly. site() has already checked that target type against type$5, so
         // changing the parameter or return type here breaks with WrongMethodTypeException.
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 146. The call shape (CachedPlayer, double) returning void must match type$10 exactly.
   private static void site$145(CachedPlayer player, double credits) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(146);
      if (linked == null) {
         try {
            linked = Linkage$.keep(146, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "26", type$10()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(146, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(player, credits);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 147. The result is read as a primitive double, so the target type must return double and
   // not Double.
   private static double site$146(CachedPlayer player) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(147);
      if (linked == null) {
         try {
            linked = Linkage$.keep(147, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "25", type$11()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(147, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 148. Takes a boxed Double and returns a primitive double. The same shape is reused by
   // the other sites linked with type$2.
   private static double site$147(Double value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(148);
      if (linked == null) {
         try {
            linked = Linkage$.keep(148, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(148, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 149. The argument order (Database, String, String, double, int) must match type$6
   // exactly, or the call fails with WrongMethodTypeException.
   private static void site$148(Database database, String source, String target, double amount, int type) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(149);
      if (linked == null) {
         try {
            linked = Linkage$.keep(149, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "29", type$6()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(149, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(database, source, target, amount, type);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 150.
   private static Database site$149(TalleMexPlugin plugin) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(150);
      if (linked == null) {
         try {
            linked = Linkage$.keep(150, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "21", type$4()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(150, (Object)null, error);
         }
      }

      try {
         return (Database)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 159. Returns a String from Config.Messages under type$12.
   private static String site$158(Config.Messages messages) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(159);
      if (linked == null) {
         try {
            linked = Linkage$.keep(159, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "30", type$12()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(159, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(messages);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 160.
   private static Config.Messages site$159(Config config) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(160);
      if (linked == null) {
         try {
            linked = Linkage$.keep(160, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "2", type$13()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(160, (Object)null, error);
         }
      }

      try {
         return (Config.Messages)((CallSite)linked.get()).getTarget().invokeExact(config);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 161.
   private static Config site$160(TalleMexPlugin plugin) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(161);
      if (linked == null) {
         try {
            linked = Linkage$.keep(161, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "1", type$14()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(161, (Object)null, error);
         }
      }

      try {
         return (Config)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Same name and type as site$144, but linked in its own cell (151).
   private static TalleMexPlugin site$150(CreditsCommand command) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(151);
      if (linked == null) {
         try {
            linked = Linkage$.keep(151, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(151, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 152. The Player to String shape matches type$21.
   private static String site$151(Player player) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(152);
      if (linked == null) {
         try {
            linked = Linkage$.keep(152, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(152, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 153.
   private static double site$152(Double value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(153);
      if (linked == null) {
         try {
            linked = Linkage$.keep(153, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(153, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 155. Method numbers and cell indices do not follow file order, so check the index before
   // copying a method.
   private static Database site$154(TalleMexPlugin plugin) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(155);
      if (linked == null) {
         try {
            linked = Linkage$.keep(155, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "21", type$4()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(155, (Object)null, error);
         }
      }

      try {
         return (Database)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 154. Same shape as site$148 and also checked against type$6.
   private static void site$153(Database database, String source, String target, double amount, int type) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(154);
      if (linked == null) {
         try {
            linked = Linkage$.keep(154, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "29", type$6()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(154, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(database, source, target, amount, type);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 156.
   private static TalleMexPlugin site$155(CreditsCommand command) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(156);
      if (linked == null) {
         try {
            linked = Linkage$.keep(156, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(156, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 157.
   private static String site$156(Player player) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(157);
      if (linked == null) {
         try {
            linked = Linkage$.keep(157, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(157, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 158.
   private static double site$157(Double value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(158);
      if (linked == null) {
         try {
            linked = Linkage$.keep(158, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(158, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 169. Same shape as site$158, linked under a different name.
   private static String site$168(Config.Messages messages) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(169);
      if (linked == null) {
         try {
            linked = Linkage$.keep(169, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "33", type$12()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(169, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(messages);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 170.
   private static Config.Messages site$169(Config config) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(170);
      if (linked == null) {
         try {
            linked = Linkage$.keep(170, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "2", type$13()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(170, (Object)null, error);
         }
      }

      try {
         return (Config.Messages)((CallSite)linked.get()).getTarget().invokeExact(config);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 171.
   private static Config site$170(TalleMexPlugin plugin) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(171);
      if (linked == null) {
         try {
            linked = Linkage$.keep(171, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "1", type$14()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(171, (Object)null, error);
         }
      }

      try {
         return (Config)((CallSite)linked.get()).getTarget().invokeExact(plugin);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 162.
   private static TalleMexPlugin site$161(CreditsCommand command) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(162);
      if (linked == null) {
         try {
            linked = Linkage$.keep(162, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(162, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 163. Takes a primitive double, unlike the Double-taking sites, to match type$15.
   private static String site$162(double value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(163);
      if (linked == null) {
         try {
            linked = Linkage$.keep(163, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "31", type$15()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(163, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 164.
   private static double site$163(Double value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(164);
      if (linked == null) {
         try {
            linked = Linkage$.keep(164, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(164, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 165.
   private static String site$164(Player player) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(165);
      if (linked == null) {
         try {
            linked = Linkage$.keep(165, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(165, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 166. Returns void; the target type from type$16 must return void too.
   private static void site$165(CommandSender sender, String message) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(166);
      if (linked == null) {
         try {
            linked = Linkage$.keep(166, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "8", type$16()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(166, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, message);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 167. The placeholders are passed as one array argument, not as varargs, because
   // invokeExact does no varargs collection.
   private static String site$166(String message, Placeholder[] placeholders) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(167);
      if (linked == null) {
         try {
            linked = Linkage$.keep(167, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "7", type$17()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(167, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(message, placeholders);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 168. Object in and Object out, matching type$27 below.
   private static Object site$167(Object value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(168);
      if (linked == null) {
         try {
            linked = Linkage$.keep(168, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "32", type$27()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(168, (Object)null, error);
         }
      }

      try {
         return (Object)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // (Object)Object. Used by site$167, whose invokeExact call must keep exactly these types.
   private static MethodType type$27() {
      Class<?>[] parameters = new Class<?>[]{Object.class};
      return MethodType.methodType(Object.class, parameters);
   }

   // Cell 172.
   private static TalleMexPlugin site$171(CreditsCommand command) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(172);
      if (linked == null) {
         try {
            linked = Linkage$.keep(172, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "0", type$5()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(172, (Object)null, error);
         }
      }

      try {
         return (TalleMexPlugin)((CallSite)linked.get()).getTarget().invokeExact(command);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 173.
   private static String site$172(double value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(173);
      if (linked == null) {
         try {
            linked = Linkage$.keep(173, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "31", type$15()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(173, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 174.
   private static double site$173(Double value) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(174);
      if (linked == null) {
         try {
            linked = Linkage$.keep(174, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "9", type$2()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(174, (Object)null, error);
         }
      }

      try {
         return (double)((CallSite)linked.get()).getTarget().invokeExact(value);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 175.
   private static String site$174(Player player) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(175);
      if (linked == null) {
         try {
            linked = Linkage$.keep(175, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "11", type$21()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(175, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(player);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 176.
   private static void site$175(CommandSender sender, String message) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(176);
      if (linked == null) {
         try {
            linked = Linkage$.keep(176, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "8", type$16()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(176, (Object)null, error);
         }
      }

      try {
         ((CallSite)linked.get()).getTarget().invokeExact(sender, message);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   // Cell 177, the highest index used and the last slot in the 178-cell array.
   private static String site$176(String message, Placeholder[] placeholders) {
      Linkage$ linked = (Linkage$)Linkage$.cells.get(177);
      if (linked == null) {
         try {
            linked = Linkage$.keep(177, Linkage$.site(handle$0(), new Object[]{MethodHandles.lookup(), "7", type$17()}), (LinkageError)null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(177, (Object)null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact(message, placeholders);
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }
}
