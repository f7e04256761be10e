/**
 * Mouse control of the bike (not in use: the bike is driven with the keys)
 */
public class GuideMouse {
}
