package configs;

/**
 * Stand-in for Remote Config's ConfigContainer under the name some callers use (q9.e_2 is one).
 */
public class ConfigSnapshot {
}
