/*
 * Annotation for fields, methods and parameters that code can read by reflection at run time.
 */
package com.renvora.frame.networkservice;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
public @interface Field_Method_Parameter_Annotation
{

	// Has no default, so every use must supply it.
	String[] args();
}
