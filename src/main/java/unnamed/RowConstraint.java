package unnamed;

import java.util.List;

public interface RowConstraint
{
	boolean validateAdd (CandidateList source, List selected);
	boolean validateRemove (CandidateList source, List selected);
}
