/*
 * Table model listing declaration files on disk, one row per file; each row identifier is read
 * from its file through ITRFacade the first time it is needed.
 */
package serpro.ppgd.itr.gui;

import java.io.File;

import serpro.ppgd.itr.ITRFacade;

/**
 * Model para a tabela que lista decs. gravadas no disco rígido.
 */
public class ListaDecGravadaTableModel extends ListaDeclaracaoTableModel {
	
	private File[] decFiles;

	public ListaDecGravadaTableModel() {
		decFiles = new File[0];
	}

	public ListaDecGravadaTableModel(File[] files) {
		super(new IdImovel[files.length]);
		decFiles = files;
	}
	
	public IdImovel novoIdImovel(int index) {
		return ITRFacade.obterIdImovelDecGravada(getDecFiles()[index]);
	}

	public File[] getDecFiles() {
		return decFiles;
	}

	public void setDecFiles(File[] decFiles) {
		this.decFiles = decFiles;
		// Replacing the cache array discards identifiers read from the previous files.
		setImoveis(new IdImovel[decFiles.length]);
	}
}
