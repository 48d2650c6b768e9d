/*
 * An empty final class with no members or behavior; it only declares a type in booster.res.
 */
package booster.res;

public final class Placeholder {

}
