// Stand-in for Forge 1.18.2 (the mod loader, not to be had here): only what the mod calls.
package net.minecraftforge.common;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

/** A config file's layout. Values hold their defaults until the host sets them. */
public class ForgeConfigSpec {
    public static class Builder {
        private int depth;

        public Builder comment(String... comment) {
            return this;
        }

        public Builder translation(String key) {
            return this;
        }

        public Builder push(String section) {
            depth++;
            return this;
        }

        public Builder pop() {
            if (depth == 0) throw new IllegalStateException("pop without push");
            depth--;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(defaultValue);
        }

        /**
         * Name, min and max are dropped; Forge keeps the range and corrects loaded values outside
         * it.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        /** Runs the constructor against this builder: the filled holder and the built spec. */
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), new ForgeConfigSpec());
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }
}
