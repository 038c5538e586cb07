package unnamed;

class ReservedPage
{
}
