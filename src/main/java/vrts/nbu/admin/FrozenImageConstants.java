package vrts.nbu.admin;

/**
 * What the snapshot (frozen image) pages share: the parameter texts and data type tags.
 */
public interface FrozenImageConstants extends FrozenImageLocalizedStrings
{
}
