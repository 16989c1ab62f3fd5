package unnamed;

public abstract class CompositionLocals {
   public static final ProvidableLocal localFirst;
   public static final ProvidableLocal localSecond;
   public static final ProvidableLocal localThird;
   public static final ProvidableLocal localFourth;
   public static final ProvidableLocal localFifth;
   public static final ProvidableLocal localSixth;

   static {
      FactoryLambda firstDefault = new FactoryLambda((byte)6);
      localFirst = new ProvidableLocal(firstDefault, (byte)0);
      ProviderLambda secondDefault = new ProviderLambda((byte)28);
      localSecond = new ProvidableLocal(secondDefault, (byte)1);
      FactoryLambda thirdDefault = new FactoryLambda((byte)7);
      localThird = new ProvidableLocal(thirdDefault, (byte)0);
      ProviderLambda fourthDefault = new ProviderLambda((byte)29);
      localFourth = new ProvidableLocal(fourthDefault, (byte)1);
      LocalDefaultLambda fifthDefault = new LocalDefaultLambda((byte)0);
      localFifth = new ProvidableLocal(fifthDefault, (byte)1);
      LocalDefaultLambda sixthDefault = new LocalDefaultLambda((byte)1);
      localSixth = new ProvidableLocal(sixthDefault, (byte)1);
      LocalDefaultLambda seventhDefault = new LocalDefaultLambda((byte)2);
      new ProvidableLocal(seventhDefault, (byte)1);
   }

   /**
    * Always throws IllegalStateException naming the missing local and never returns normally.
    */
   public static final void throwNotPresent(String name) {
      throw new IllegalStateException(("CompositionLocal " + name + " not present").toString());
   }
}
