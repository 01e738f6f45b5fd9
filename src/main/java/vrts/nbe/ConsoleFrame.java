/*
 * A BaseNBEFrame whose constructors only pass an optional title upward.
 */
package vrts.nbe;

class ConsoleFrame extends BaseNBEFrame
{
    public ConsoleFrame(String title)
    {
        super(title);
    }

    public ConsoleFrame()
    {
    }


}
