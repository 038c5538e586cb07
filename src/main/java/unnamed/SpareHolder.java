package unnamed;

class SpareHolder
{
}
