/*
 * The constructor checks that the class is an interface and that the default implements it,
 * throwing IllegalArgumentException otherwise; build always returns that same default object,
 * never a new one.
 */
package com.quavavo.o2o.scanner.executor;

/**
 * Hands out the implementation of an interface that suits the platform; here the default one the
 * subclass gives.
 */
public abstract class PlatformSupportManager<T>
{
  private final Class<T> managedInterface;
  private final T defaultImplementation;

  protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation)
  {
    if (!managedInterface.isInterface())
    {
      throw new IllegalArgumentException();
    }
    // isInstance is false for null, so a null default is rejected too.
    if (!managedInterface.isInstance(defaultImplementation))
    {
      throw new IllegalArgumentException();
    }
    this.managedInterface = managedInterface;
    this.defaultImplementation = defaultImplementation;
  }

  public T build()
  {
    return defaultImplementation;
  }
}
