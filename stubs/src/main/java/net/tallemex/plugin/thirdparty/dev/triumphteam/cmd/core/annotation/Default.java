// Small working replacement for triumph-cmd (not served here), in the package the sources import.
package net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Default {
}
